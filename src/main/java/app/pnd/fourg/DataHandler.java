package app.pnd.fourg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// this class handels the data which are stored locally in shared preferences
public class DataHandler {
	Context ctx;
	public static int Max_Stealth_Use = 5;
	public static int Max_DD_Use = 10;
	public static int Max_Settings_Use = 10;
	public static int TRAIL_TIME = 5;
	public static String passfolderpath = Environment
			.getExternalStorageDirectory().getPath() + "/.Temp/";
	public static String passfolder_primary = Environment
			.getExternalStorageDirectory().getPath() + "/.Temp/.pr";
	public static String passfolder_secondary = Environment
			.getExternalStorageDirectory().getPath() + "/.Temp/.se";

	public static String passfolder_other = Environment
			.getExternalStorageDirectory().getPath() + "/.Temp/.or";
	public static String primary_pin_path = passfolder_primary + "/primary_pin";
	public static String primary_pattern_path = passfolder_primary
			+ "/primary_pattern";
	public static String primary_gv_path = passfolder_primary + "/primary_gv";
	public static String primary_hint_qn_path = passfolder_primary
			+ "/primary_hint_qn";
	public static String primary_hint_ans_path = passfolder_primary
			+ "/primary_hint_ans";
	public static String primary_email_path = passfolder_primary
			+ "/primary_email";
	public static String secondary_pin_path = passfolder_secondary
			+ "/secondary_pin";
	public static String secondary_pattern_path = passfolder_secondary
			+ "/secondary_pattern";
	public static String others_user_auto_lock_time = passfolder_other
			+ "/user_auto_lock_time";
	public static String others_last_locked_time = passfolder_other
			+ "/last_locked_time";
	public static String others_user_activate = passfolder_other + "/user_activate";
	public static String others_password_vibrator = passfolder_other + "/password_vibrator";
	public static String others_adv_is_setting_lock = passfolder_other + "/adv_is_setting_lock";
	public static String others_adv_is_stealth_mode = passfolder_other + "/adv_is_stealth_mode";
	public static String others_adv_is_com_prot = passfolder_other + "/adv_is_com_prot";
	public static String others_adv_is_dd = passfolder_other + "/adv_adv_is_dd";
	public static String others_double_door = passfolder_other + "/double_door";
	public static String others_user_default_lock = passfolder_other + "/user_default_lock";
	public static String others_user_login_succesfully = passfolder_other + "/user_login_succesfully";
	public static String other_user_break_in_path = passfolder_other + "/user_break_in_path";
	public static String others_user_login_succesfully2 = passfolder_other + "/FIRSTTIMER";
	static String others_purchase_apps_lock = passfolder_other + "/purchase_apps_lock";
	public static String others_lock_puchased = passfolder_other + "/purchase_lock_lock";
	public static String others_mode_puchased = passfolder_other + "/purchase_mode_lock";
	public static String others_gallery_puchased = passfolder_other + "/purchase_gallery_lock";
	public static String others_app_shared = passfolder_other + "/app_shared";
	public static String others_normal_purchased = passfolder_other + "/normal_purchased";
	public static String others_installation_time = passfolder_other + "/installation_purchased";
	public SharedPreferences pin;
	public SharedPreferences app_version;
	public SharedPreferences inapp_navigation_count;
	public SharedPreferences inapp_success_count;
	public SharedPreferences total_enterance_count;

	SharedPreferences user_primary_pin, user_primary_pattern,
			user_secondary_pin, user_secondary_pattern, user_primary_gv,
			user_primary_hint_question, user_primary_hint_answer,user_primary_mail,
			user_auto_lock_time,last_locked_time, user_activate, password_vibrator,adv_is_setting_lock,adv_is_stealth_mode,adv_is_com_prot,adv_is_dd,double_door,user_default_lock,user_login_succesfully,user_login_succesfully2,lock_puchased,gallery_puchased,modes_puchased,installation_time,app_shared,normal_mode_purchased;
	SharedPreferences shown_1, shown_2, shown_3, show_wc, default_mode,
			show_again, app_running_state, purchase_apps_lock,shown_4,
			is_trail_expired, shown_6, is_pro_user,shown_7,shown_8,show_i;
	SharedPreferences prompt_show, prompt_show2, stealth_use_count,
			dd_use_count, setting_use_count, show_stealth_expire,
			show_dd_expire, show_settings_expire,extra_shown,adv_is_break_in,adv_is_break_in_count,limited_check;
	SharedPreferences timer_ocr, camera_status, break_count,
			has_break_in, image_path,rec_status,make_billing_send2,inapp_restore_status,
			billing_data,break_in_recheck,break_in_recheck2,app_lock_prompt,hidder_ms,init_tuto_shown;
	SharedPreferences update_prompt,tc_accepted,data_cleaned;
	
	private static final String dumypath = passfolderpath + "/DUMY_FILE_NAME";

	public DataHandler(Context ctx) {
		this.ctx = ctx;
		
	}

	//this method sets the primary PIN to local shared preferences and stores it in file
	public void setPrimaryPIN(Context ctx, String data) {
		user_primary_pin = ctx.getSharedPreferences("primary_pin", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_pin.edit();
		e.putString("primary_pin", data);
		e.commit();
		setDataInFile(primary_pin_path, data);
	}

	//this method reads the primary PIN from local shared preferences and falls back to the file
	public String getPrimaryPIN(Context ctx) {
		user_primary_pin = ctx.getSharedPreferences("primary_pin", Context.MODE_PRIVATE);
		String data1 = user_primary_pin.getString("primary_pin", "no data");
		if(!data1.equalsIgnoreCase("no data")){
			return data1;
		}
		else{
			String data2 =getSecutiry(primary_pin_path) ;
			if(data2!= "" && data2!="no data" ){
				setPrimaryPIN(ctx, data2);
			}
			return data2;
		}
		
	}

	//this method sets the secondary PIN to local shared preferences and stores it in file
	public void setSecondaryPIN(Context ctx, String data) {
		user_secondary_pin = ctx.getSharedPreferences("secondary_pin", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_secondary_pin.edit();
		e.putString("secondary_pin", data);
		e.commit();
		setDataInFile(secondary_pin_path, data);
		
	}

	//this method reads the secondary PIN from local shared preferences and falls back to the file
	public String getSecondaryPIN(Context ctx) {
		user_secondary_pin = ctx.getSharedPreferences("secondary_pin", Context.MODE_PRIVATE);
		String data1 = user_secondary_pin.getString("secondary_pin", "no data");
		if(!data1.equalsIgnoreCase("no data")){
			return data1;
		}
		else{
			String data2 =getSecutiry(secondary_pin_path) ;
			if(data2!= "" && data2!="no data" ){
				setSecondaryPIN(ctx, data2);
			}
			return data2;
		}
	}

	//this method sets the secondary pattern to local shared preferences and stores it in file
	public void setSecondaryPattern(Context ctx, String data) {
		user_secondary_pattern = ctx.getSharedPreferences("secondary_pattern",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_secondary_pattern.edit();
		e.putString("secondary_pattern", data);
		e.commit();
		setDataInFile(secondary_pattern_path, data);
	}

	//this method reads the secondary pattern from local shared preferences and falls back to the file
	public String getSecondaryPattern(Context ctx) {
		user_secondary_pattern = ctx.getSharedPreferences("secondary_pattern",
				Context.MODE_PRIVATE);
		String data1 = user_secondary_pattern.getString("secondary_pattern",
				"no data");
		if(!data1.equalsIgnoreCase("no data")){
			return data1;
		}
		else{
			String data2 =getSecutiry(secondary_pattern_path) ;
			if(data2!= "" && data2!="no data" ){
				setSecondaryPattern(ctx, data2);
			}
			return data2;
		}
	}

	//this method sets the primary pattern to local shared preferences and stores it in file
	public void setPrimaryPattern(Context ctx, String data) {
		user_primary_pattern = ctx.getSharedPreferences("primary_pattern", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_pattern.edit();
		e.putString("primary_pattern", data);
		e.commit();
		setDataInFile(primary_pattern_path, data);
	}

	//this method reads the primary pattern from local shared preferences and falls back to the file
	public String getPrimaryPattern(Context ctx) {
		user_primary_pattern = ctx.getSharedPreferences("primary_pattern", Context.MODE_PRIVATE);
		String data1 = user_primary_pattern.getString("primary_pattern",
				"no data");
		if(!data1.equalsIgnoreCase("no data")){
			return data1;
		}
		else{
			String data2 =getSecutiry(primary_pattern_path) ;
			if(data2!= "" && data2!="no data" ){
				setPrimaryPattern(ctx, data2);
			}
			return data2;
		}
	}

	//this method sets the primary gv key to local shared preferences and stores it in file
	public void setPrimaryGV(Context ctx, String data) {
		user_primary_gv = ctx.getSharedPreferences("primary_gv", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_gv.edit();
		e.putString("primary_gv", data);
		e.commit();
		setDataInFile(primary_gv_path, data);
	}

	//this method reads the primary gv key from local shared preferences and falls back to the file
	public String getPrimaryGV(Context ctx) {
		user_primary_gv = ctx.getSharedPreferences("primary_gv", Context.MODE_PRIVATE);
		String data1 = user_primary_gv.getString("primary_gv", "no data");
		if(!data1.equalsIgnoreCase("no data")){
			return data1;
		}
		else{
			String data2 =getSecutiry(primary_gv_path) ;
			if(data2!= "" && data2!="no data" ){
				setPrimaryGV(ctx, data2);
			}
			return data2;
		}
	}

	//this method stores HINT question to local shared preferences and stores it in file
	public void setHintQuestion(Context ctx, String data) {
		user_primary_hint_question = ctx.getSharedPreferences("primary_hint", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_hint_question.edit();
		e.putString("primary_hint", data);
		e.commit();
		setDataInFile(primary_hint_qn_path, data);
	}

	//this method retrives HINT question from file, falling back to local shared preferences
	public String getHintQuestion(Context ctx) {
		                                            
		if (getSecutiry(primary_hint_qn_path)==null || getSecutiry(primary_hint_qn_path).equalsIgnoreCase("no data")){
			
			user_primary_hint_question = ctx.getSharedPreferences(
					"primary_hint", Context.MODE_PRIVATE);
			String data1=user_primary_hint_question.getString("primary_hint", "no data");
			return data1;
		}
		else{
			return getSecutiry(primary_hint_qn_path);
		}

	}

	//this method sets the HINT answer to local shared preferences and stores it in file
	public void setHintAnswer(Context ctx, String data) {
		user_primary_hint_answer = ctx.getSharedPreferences("primary_ans", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_hint_answer.edit();
		e.putString("primary_ans", data);
		e.commit();
		setDataInFile(primary_hint_ans_path, data);
	}

	//this method reads the HINT answer from file, falling back to local shared preferences
	public String getHintAnswer(Context ctx) {
		
		if (getSecutiry(primary_hint_ans_path)==null || getSecutiry(primary_hint_ans_path).equalsIgnoreCase("no data")){
			
			user_primary_hint_answer = ctx
					.getSharedPreferences("primary_ans", Context.MODE_PRIVATE);
			String data1 = user_primary_hint_answer.getString("primary_ans",
					"no data");
			return data1;
		}
		else{
			return getSecutiry(primary_hint_ans_path);
		}

	}

	//this method sets primary email to local shared preferences and stores it in file
	public void setMailId(Context ctx, String data) {
		user_primary_mail = ctx.getSharedPreferences("mail_id", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_primary_mail.edit();
		e.putString("mail_id", data);
		e.commit();
		setDataInFile(primary_email_path, data);
	}
	
	//this method reads the primary email from file, falling back to local shared preferences
	public String getMailId(Context ctx) {
		System.out.println("State 888 ");
		System.out.println("State 88888 A "+getSecutiry(primary_email_path));
		if (getSecutiry(primary_email_path)!=null && !getSecutiry(primary_email_path).equalsIgnoreCase("no data")){
			try{System.out.println("State 8 B ");
			return getSecutiry(primary_email_path);
			}catch(Exception e){
				user_primary_mail = ctx.getSharedPreferences("mail_id", Context.MODE_PRIVATE);
				String data1 = user_primary_mail.getString("mail_id", "no data");
				return data1;
			}
		}
		else{
			System.out.println("State 888 internal");
			user_primary_mail = ctx.getSharedPreferences("mail_id", Context.MODE_PRIVATE);
			String data1 = user_primary_mail.getString("mail_id", "no data");
			return data1;
		}

		
	}
	

	//this method sets the default locking mode to local shared preferences
	public void setDefaultLock(Context ctx, String data) {
		user_default_lock = ctx.getSharedPreferences("default_lock", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_default_lock.edit();
		e.putString("default_lock", data);
		e.commit();
	}

	//this method reads the default locin mode from local shared preferences 
	public String getDefaultLock(Context ctx) {
		user_default_lock = ctx.getSharedPreferences("default_lock", Context.MODE_PRIVATE);
		String data1 = user_default_lock.getString("default_lock", "pin");
		return data1;
	}

	//this method sets the auto lock time to local shared preferences
	public void setAutoLockTime(Context ctx, int data) {
		System.out.println("Auto lock set "+data);
		user_auto_lock_time = ctx.getSharedPreferences("auto_lock", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = user_auto_lock_time.edit();
		e.putInt("auto_lock", data);
		e.commit();
	}

	//this method reads the auto lock time  from local shared preferences 
	public int getAutoLockTime(Context ctx) {
		user_auto_lock_time = ctx.getSharedPreferences("auto_lock", Context.MODE_PRIVATE);
		System.out.println("Auto lock get "+user_auto_lock_time.getInt("auto_lock", 0));
		return user_auto_lock_time.getInt("auto_lock", 0);
	}

	//this method sets the auto lock time interval to local shared preferences 
	public void setAutoLockTimeInterval(Context ctx, long data) {
		last_locked_time = ctx.getSharedPreferences("auto_lock_interval", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = last_locked_time.edit();
		e.putLong("auto_lock_interval", data);
		e.commit();
	}

	//this method reads the  auto lock time interval from local shared preferences 
	public long getAutoLockTimeInterval(Context ctx) {
		last_locked_time = ctx.getSharedPreferences("auto_lock_interval", Context.MODE_PRIVATE);
		long data = last_locked_time.getLong("auto_lock_interval", 0);
		return data;
	}
	
	public void setAPPinstallationTime(Context ctx, long data) {
		installation_time = ctx.getSharedPreferences("installation_time", 0);
		SharedPreferences.Editor e = installation_time.edit();
		e.putLong("installation_time", data);
		e.commit();
		setDataInFile(others_installation_time, ""+data);
	}
	
	public long getAPPinstallationTime(Context ctx) {System.out.println("Test ");
	try{
	if (getSecutiry(others_installation_time).equalsIgnoreCase("no data") || getSecutiry(others_installation_time)==null){
		
		installation_time =  ctx.getSharedPreferences("installation_time", 0);
		long data = installation_time.getLong("installation_time", 0);
		return data;
	}
	else{
		if (getSecutiry(others_installation_time).equalsIgnoreCase("no data") ){
			return System.currentTimeMillis();
		}
		else{
			return Long.parseLong(getSecutiry(others_installation_time));
		}
		
	}
	}
	catch(Exception e){
		return System.currentTimeMillis();
	}

		
	}
	// this method sets the activation status of app  to local shared preferences 
	public void setActivateState(Context ctx, boolean data) {
		user_activate = ctx.getSharedPreferences("active", 0);
		SharedPreferences.Editor e = user_activate.edit();
		e.putBoolean("active", data);
		e.commit();
	}

	//this method reads the  app activation status from local shared preferences 
	public boolean getActivateState(Context ctx) {
		user_activate = ctx.getSharedPreferences("active", 0);
		boolean data = user_activate.getBoolean("active", false);
		return data;
	}
	
	// this method sets the vibrator status  to local shared preferences 
			public void setVibrator(Context ctx, boolean data) {
				password_vibrator = ctx.getSharedPreferences("vibrator", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = password_vibrator.edit();
				e.putBoolean("vibrator", data);
				e.commit();
				setDataInFile(others_password_vibrator,""+data);
			}

			//this method reads the  status from local shared preferences 
			public boolean getVibrator(Context ctx) {
				password_vibrator = ctx.getSharedPreferences("vibrator", Context.MODE_PRIVATE);
				boolean data = password_vibrator.getBoolean("vibrator", true);
				return data;
			}
			// this method sets the Is Setting locked status   to local shared preferences 
			public void setIsSettingLock(Context ctx, boolean data) {
				adv_is_setting_lock = ctx.getSharedPreferences("adv_set", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_setting_lock.edit();
				e.putBoolean("adv_set", data);
				e.commit();
				setDataInFile(others_adv_is_setting_lock,""+data);
			}

			//this method reads the   status from local shared preferences 
			public boolean getIsSettingLock(Context ctx) {
				adv_is_setting_lock = ctx.getSharedPreferences("adv_set", Context.MODE_PRIVATE);
				boolean data = adv_is_setting_lock.getBoolean("adv_set", false);
				return data;
			}
			
			// this method sets the stealth mode  status   to local shared preferences 
			public void setIsStealthMode(Context ctx, boolean data) {
				adv_is_stealth_mode = ctx.getSharedPreferences("adv_stealth", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_stealth_mode.edit();
				e.putBoolean("adv_stealth", data);
				e.commit();
				setDataInFile(others_adv_is_stealth_mode,""+data);
			}

			//this method reads the   status from local shared preferences 
			public boolean getIsStealthMode(Context ctx) {
				adv_is_stealth_mode = ctx.getSharedPreferences("adv_stealth", Context.MODE_PRIVATE);
				boolean data = adv_is_stealth_mode.getBoolean("adv_stealth", false);
				return data;
			}
			// this method sets the complete protection   status  to local shared preferences 
			public void setIsCompleteProtection(Context ctx, boolean data) {
				adv_is_com_prot = ctx.getSharedPreferences("adv_comp_pro", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_com_prot.edit();
				e.putBoolean("adv_comp_pro", data);
				e.commit();
				setDataInFile(others_adv_is_com_prot,""+data);
			}

			//this method reads the   status from local shared preferences 
			public boolean getIsCompleteProtection(Context ctx) {
				adv_is_com_prot = ctx.getSharedPreferences("adv_comp_pro", Context.MODE_PRIVATE);
				boolean data = adv_is_com_prot.getBoolean("adv_comp_pro", true);
				return data;
			}
			
			// this method sets the Break in attempt   status  to local shared preferences 
			public void setBreakInAlert(Context ctx, boolean data) {
				adv_is_break_in = ctx.getSharedPreferences("adv_is_break_in", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_break_in.edit();
				e.putBoolean("adv_is_break_in", data);
				e.commit();
			}

			//this method reads the Break in attempt  status from local shared preferences 
			public boolean getBreakInAlert(Context ctx) {
				adv_is_break_in = ctx.getSharedPreferences("adv_is_break_in", Context.MODE_PRIVATE);
				boolean data = adv_is_break_in.getBoolean("adv_is_break_in", false);
				return data;
			}
			// this method sets the Break in attempt   status count  to local shared preferences 
			public void setBreakInAlertCount(Context ctx, int data) {
				adv_is_break_in_count = ctx.getSharedPreferences("adv_is_break_in_count", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_break_in_count.edit();
				e.putInt("adv_is_break_in_count", data);
				e.commit();
			}

			//this method reads the Break in attempt  status count from local shared preferences 
			public int getBreakInAlertCount(Context ctx) {
				adv_is_break_in_count = ctx.getSharedPreferences("adv_is_break_in_count", Context.MODE_PRIVATE);
				int data = adv_is_break_in_count.getInt("adv_is_break_in_count", 3);
				return data;
			}
	
			//this method sets the login setus of app  to local shared preferences 
			public void setIsLogined(Context ctx, boolean data) {
				user_login_succesfully = ctx.getSharedPreferences("is_login", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = user_login_succesfully.edit();
				e.putBoolean("is_login", data);
				e.commit();
				
				System.out.println("<<<data="+data);
				setDataInFile(others_user_login_succesfully,""+data);
			}

			//this method reads the  app login status from file, falling back to local shared preferences 
			public boolean getIsLogined(Context ctx) {
				if (getSecutiry(others_user_login_succesfully)==null || getSecutiry(others_user_login_succesfully).equalsIgnoreCase("no data")){
					
					user_login_succesfully = ctx.getSharedPreferences("is_login", Context.MODE_PRIVATE);
					boolean data = user_login_succesfully.getBoolean("is_login", false);
					return data;
				}
				else{
					return Boolean.parseBoolean(getSecutiry(others_user_login_succesfully));
				}
			}
			
			//this method sets the login setus of app  to local shared preferences 
			public void setIsLogined2(Context ctx, boolean data) {
				user_login_succesfully2 = ctx.getSharedPreferences("is_login2", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = user_login_succesfully2.edit();
				e.putBoolean("is_login2", data);
				e.commit();
				
			}

			//this method reads the  app login status from local shared preferences 
			public boolean getIsLogined2(Context ctx) {
				
					
					user_login_succesfully2 = ctx.getSharedPreferences("is_login2", Context.MODE_PRIVATE);
					boolean data = user_login_succesfully2.getBoolean("is_login2", false);
					return data;
				
			}
			public void setDoubdleDoor(Context ctx, String data) {
				double_door = ctx.getSharedPreferences("double_door", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = double_door.edit();
				e.putString("double_door", data);
				e.commit();
				setDataInFile(others_double_door,""+data);
			}

			//this method reads the double door value from file, falling back to local shared preferences 
			public String getDoubleDoor(Context ctx) {
				if (getSecutiry(others_double_door)==null || getSecutiry(others_double_door).equalsIgnoreCase("no data")){
			
				double_door = ctx.getSharedPreferences("double_door", Context.MODE_PRIVATE);
				String data1 = double_door.getString("double_door", "no data");
				return data1;
				}
				else{
					return getSecutiry(others_double_door);
				}
			}
	
			// this method sets the Is double door   status  to local shared preferences 
			public void setIsDoubleDoor(Context ctx, boolean data) {
				adv_is_dd = ctx.getSharedPreferences("adv_dd", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = adv_is_dd.edit();
				e.putBoolean("adv_dd", data);
				e.commit();
				setDataInFile(others_adv_is_dd,""+data);
			}

			//this method reads the   status from local shared preferences 
			public boolean getIsDoubleDoor(Context ctx) {
				adv_is_dd = ctx.getSharedPreferences("adv_dd", Context.MODE_PRIVATE);
				boolean data = adv_is_dd.getBoolean("adv_dd", false);
				return data;
			}
			
			//this method sets the normal mode paid  to local shared preferences and stores it in file
			public void setNormalPurchased(Context ctx, boolean data) {
				normal_mode_purchased  = ctx.getSharedPreferences("normal_mode_purchased", 0);
				SharedPreferences.Editor e = normal_mode_purchased.edit();
				e.putBoolean("normal_mode_purchased", data);
				e.commit();
				setDataInFile(others_normal_purchased,""+data);
			}

			//this method reads the  normal mode purchased status from file, falling back to local shared preferences 
			public boolean getNormalPurchased(Context ctx) {
				if (getSecutiry(others_normal_purchased)==null || getSecutiry(others_normal_purchased).equalsIgnoreCase("no data")){
					normal_mode_purchased = ctx.getSharedPreferences("normal_mode_purchased", 0);
					boolean data = normal_mode_purchased.getBoolean("normal_mode_purchased", false);
					return data;
				}
				else{
					return Boolean.parseBoolean(getSecutiry(others_normal_purchased));
				}
			}
			
			// this method sets the data clened   status  to local shared preferences 
			public void setDataClened(Context ctx, boolean data) {
				data_cleaned = ctx.getSharedPreferences("data_cleaned", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = data_cleaned.edit();
				e.putBoolean("data_cleaned", data);
				e.commit();
			}

			//this method reads the data clened     status from local shared preferences 
			public boolean getDataClened(Context ctx) {
				data_cleaned = ctx.getSharedPreferences("data_cleaned", Context.MODE_PRIVATE);
				boolean data = data_cleaned.getBoolean("data_cleaned", false);
				return data;
			}
			
			// this method sets the terms and conditions  accepted    status  to local shared preferences 
			public void set_tc_accepted(Context ctx, boolean data) {
				tc_accepted = ctx.getSharedPreferences("tc_accepted", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = tc_accepted.edit();
				e.putBoolean("tc_accepted", data);
				e.commit();
			}

			//this method reads the terms and conditions accepted status from local shared preferences 
			public boolean get_tc_accepted(Context ctx) {
				tc_accepted = ctx.getSharedPreferences("tc_accepted", Context.MODE_PRIVATE);
				boolean data = tc_accepted.getBoolean("tc_accepted", false);
				return data;
			}
			// this method stores data in file
			private static boolean setSecurity(String value1, String path) {
				String  value2 = "";
				boolean data = true;
				FileOutputStream outStream = null;
				
			try {
					outStream = new FileOutputStream(path);
					value2 = value1;
					outStream.write(value2.getBytes());
			} catch (Exception e) {
					data = false;
			} finally 
			{
					
					if( outStream != null ) {
					try {
					outStream.flush();
					outStream.close();
					} catch (IOException ioe) {
					}
				}
			
			}
			return data;
			}

			//this method reads the data stored in file, "no data" when there is none
			private synchronized String getSecutiry(String path) {
			String restoredText1 = "no data";
			DataInputStream inStream = null;
			try {
					File file = new File(keptPrivate(path));
					byte[] value = new byte[(int) file.length()];
					inStream = new DataInputStream(new FileInputStream(file));
					inStream.readFully(value);
					restoredText1 = new String(value);
			} catch (Exception e) {
			} finally {
					if( inStream != null ) {
					try {
					inStream.close();
					} catch (IOException ioe) {
					}
				}
			}
			return restoredText1;

			}
			

			//this method creates a file in SDCARD for storage of user information
		    public void createExtenalFile(String filepath){
		    	try{
		    		File file = new File(filepath);
			    	FileOutputStream fOut = new FileOutputStream(file); 
					fOut.write(("no data").getBytes());
					fOut.close();
		    	}catch(Exception e){
		    		
		    	}
		    	
		    }
		    
		  //this method writes the data in  file  in SDCARD for storage of user information; the lock's secrets go to the app's private folder
		    public void setDataInFile(String path, String data){
		    	path = keptPrivate(path);
		    	File F = new File(path);
		    	if(F.exists()){
		    	setSecurity(data,path);
		    	
		    	}
		    	else{
		    		createExtenalFile(path);
		    		setSecurity(data,path);
		    	
		    	}
		    }
		    //the PIN, pattern, key, hint and mail files stand in the app's private folder, which other apps can't read
		    private String keptPrivate(String path){
		    	if(path.startsWith(passfolder_primary) || path.startsWith(passfolder_secondary)){
		    		return new File(ctx.getFilesDir(), new File(path).getName()).getPath();
		    	}
		    	return path;
		    }
		   //this method sets the modes bundle purchased status  to local shared preferences and stores it in file
			public void setModeBundlePurched(Context ctx, boolean data) {
				modes_puchased= ctx.getSharedPreferences("modes_puchased", 0);
				SharedPreferences.Editor e = modes_puchased.edit();
				e.putBoolean("modes_puchased", data);
				e.commit();
				setDataInFile(others_mode_puchased,""+data);
			}

			//this method reads the  modes purchased status from file, falling back to local shared preferences 
			public boolean getModeBundlePurched(Context ctx) {
				if (getSecutiry(others_mode_puchased)==null || getSecutiry(others_mode_puchased).equalsIgnoreCase("no data")){
					
					modes_puchased= ctx.getSharedPreferences("modes_puchased", 0);
					boolean data = modes_puchased.getBoolean("modes_puchased", false);
					return data;
				}
				else{
					return Boolean.parseBoolean(getSecutiry(others_mode_puchased));
				}
			}
			
			//this method sets the gallery bundle purchased status  to local shared preferences and stores it in file
			public void setGalleryBundlePurched(Context ctx, boolean data) {
				gallery_puchased = ctx.getSharedPreferences("gallery_puchased", 0);
				SharedPreferences.Editor e = gallery_puchased.edit();
				e.putBoolean("gallery_puchased", data);
				e.commit();
				setDataInFile(others_gallery_puchased,""+data);
			}

			//this method reads the  gallery purchased status from file, falling back to local shared preferences 
			public boolean getGalleryBundlePurched(Context ctx) {
				if (getSecutiry(others_gallery_puchased)==null || getSecutiry(others_gallery_puchased).equalsIgnoreCase("no data")){
					gallery_puchased = ctx.getSharedPreferences("gallery_puchased", 0);
					boolean data = gallery_puchased.getBoolean("gallery_puchased", false);
					return data;
				}
				else{
					return Boolean.parseBoolean(getSecutiry(others_gallery_puchased));
				}
			}
			
			//this method sets the lock bundle purchased status  to local shared preferences and stores it in file
			public void setLockBundlePurched(Context ctx, boolean data) {
				lock_puchased = ctx.getSharedPreferences("lock_puchased", 0);
				SharedPreferences.Editor e = lock_puchased.edit();
				e.putBoolean("lock_puchased", data);
				e.commit();
				setDataInFile(others_lock_puchased,""+data);
				
			}

			//this method reads the  locks purchased status from file, falling back to local shared preferences 
			public boolean getLockBundlePurched(Context ctx) {
				if (getSecutiry(others_lock_puchased)==null || getSecutiry(others_lock_puchased).equalsIgnoreCase("no data")){
					lock_puchased = ctx.getSharedPreferences("lock_puchased", 0);
					boolean data = lock_puchased.getBoolean("lock_puchased", false);
					return data;
				}
				else{
					return Boolean.parseBoolean(getSecutiry(others_lock_puchased));
				}
			}
	
				
		public long getCountDownDay(Context ctx) {
			long ins_time = getAPPinstallationTime(ctx);
			long diff =System.currentTimeMillis() - ins_time;
			 long difference = diff / (1000 * 60 * 60 * 24);
			 System.out.println("diffrence "+difference);
			 return difference;
			       
		}
		
		public boolean isModeBundleEnable(Context ctx){
			boolean check = true;
			if(getModeBundlePurched(ctx)){
				check = false;
			}
			return check;
		}
		
		public boolean isLockBundleEnable(Context ctx){
			boolean check = true;
			if(getLockBundlePurched(ctx)){
				check = false;
			}
			return check;
		}
		public boolean isGalleryBundleEnable(Context ctx){
			boolean check = true;
			if(getGalleryBundlePurched(ctx)){
				check = false;
			}
			return check;
		}
		public boolean purchasedGallery(Context ctx){
			boolean check = false;
			if(getGalleryBundlePurched(ctx)){
				check = true;
			}
			return check;
		}
		public boolean callDelay(Context ctx, int days) {
			boolean check = false;
			long days_since_installation= getCountDownDay(ctx);
			if(days_since_installation >=days){
				if(getLockBundlePurched(ctx) || getGalleryBundlePurched(ctx) ||getModeBundlePurched(ctx)){
					check = false;
				}
				else{
					check = true;
				}
			}
			
			
			return  check;
		}
		public boolean callDelay2(Context ctx) {
			boolean check = false;
			long days_since_installation= getCountDownDay(ctx);
			if(days_since_installation >DataHandler.TRAIL_TIME){
				if(getLockBundlePurched(ctx) || getGalleryBundlePurched(ctx) ||getModeBundlePurched(ctx)){
					check = false;
				}
				else{
					check = true;
				}
			}
			
			
			return  check;
		}
		// this method sets the 1_shown   status    to local shared preferences 
				public void set_1_shown(Context ctx, boolean data) {
					shown_1 = ctx.getSharedPreferences("1_shown", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_1.edit();
					e.putBoolean("1_shown", data);
					e.commit();
				}

				//this method reads the 1shown     status from local shared preferences 
				public boolean get_1_shown(Context ctx) {
					shown_1 = ctx.getSharedPreferences("1_shown", Context.MODE_PRIVATE);
					boolean data = shown_1.getBoolean("1_shown", false);
					return data;
				}
				// this method sets the 2_shown   status    to local shared preferences 
				public void set_2_shown(Context ctx, boolean data) {
					shown_2 = ctx.getSharedPreferences("2_shown", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_2.edit();
					e.putBoolean("2_shown", data);
					e.commit();
				}

				//this method reads the 2 shown     status from local shared preferences 
				public boolean get_2_shown(Context ctx) {
					shown_2 = ctx.getSharedPreferences("2_shown", Context.MODE_PRIVATE);
					boolean data = shown_2.getBoolean("2_shown", false);
					return data;
				}
				// this method sets the 3_shown   status    to local shared preferences 
				public void set_3_shown(Context ctx, boolean data) {
					shown_3 = ctx.getSharedPreferences("3_shown", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_3.edit();
					e.putBoolean("3_shown", data);
					e.commit();
				}

				//this method reads the 3 shown     status from local shared preferences 
				public boolean get_3_shown(Context ctx) {
					shown_3 = ctx.getSharedPreferences("3_shown", Context.MODE_PRIVATE);
					boolean data = shown_3.getBoolean("3_shown", false);
					return data;
				}
				// this method sets the 4_shown   status    to local shared preferences 
				public void set_4_shown(Context ctx, boolean data) {
					shown_4 = ctx.getSharedPreferences("4_shown", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_4.edit();
					e.putBoolean("4_shown", data);
					e.commit();
				}

				//this method reads the 4 shown     status from local shared preferences 
				public boolean get_4_shown(Context ctx) {
					shown_4 = ctx.getSharedPreferences("4_shown", Context.MODE_PRIVATE);
					boolean data = shown_4.getBoolean("4_shown", false);
					return data;
				}
				// this method sets the 6_shown   status    to local shared preferences 
				public void set_6_shown(Context ctx, boolean data) {
					shown_6 = ctx.getSharedPreferences("6_shown", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_6.edit();
					e.putBoolean("6_shown", data);
					e.commit();
				}
				
				//this method reads the 6 shown     status from local shared preferences 
				public boolean get_6_shown(Context ctx) {
					shown_6 = ctx.getSharedPreferences("6_shown", Context.MODE_PRIVATE);
					boolean data = shown_6.getBoolean("6_shown", false);
					return data;
				}	
				
				// this method sets the 7_shown   status    to local shared preferences 
				public void set_7_shown(Context ctx, boolean data) {
					shown_7= ctx.getSharedPreferences("shown_7", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_7.edit();
					e.putBoolean("shown_7", data);
					e.commit();
				}
				
				//this method reads the 7 shown     status from local shared preferences 
				public boolean get_7_shown(Context ctx) {
					shown_7 = ctx.getSharedPreferences("shown_7", Context.MODE_PRIVATE);
					boolean data = shown_7.getBoolean("shown_7", false);
					return data;
				}	
					// this method sets the 8_shown   status    to local shared preferences 
				public void set_8_shown(Context ctx, boolean data) {
					shown_8= ctx.getSharedPreferences("shown_8", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = shown_8.edit();
					e.putBoolean("shown_8", data);
					e.commit();
				}
					
				//this method reads the 8 shown     status from local shared preferences 
				public boolean get_8_shown(Context ctx) {
					shown_8 = ctx.getSharedPreferences("shown_8", Context.MODE_PRIVATE);
					boolean data = shown_8.getBoolean("shown_8", false);
					return data;
				}		
				
		// this method sets the show WC   status    to local shared preferences 
		public void setShowWC(Context ctx, boolean data) {
			show_wc = ctx.getSharedPreferences("show_wc", Context.MODE_PRIVATE);
			SharedPreferences.Editor e = show_wc.edit();
			e.putBoolean("show_wc", data);
			e.commit();
		}

		//this method reads the show WC     status from local shared preferences 
		public boolean getShowWC(Context ctx) {
			show_wc = ctx.getSharedPreferences("show_wc", Context.MODE_PRIVATE);
			boolean data = show_wc.getBoolean("show_wc", false);
			return data;
		}		
		
		// this method sets the show again   status    to local shared preferences 
				public void set_show_again(Context ctx, boolean data) {
					show_again = ctx.getSharedPreferences("show_again", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = show_again.edit();
					e.putBoolean("show_again", data);
					e.commit();
				}

				//this method reads the show again     status from local shared preferences 
				public boolean get_show_again(Context ctx) {
					show_again = ctx.getSharedPreferences("show_again", Context.MODE_PRIVATE);
					boolean data = show_again.getBoolean("show_again", true);
					return data;
				}		
		
			// this method sets the default   mode    to local shared preferences 
				public void set_Default_Mode(Context ctx, String data) {
					default_mode = ctx.getSharedPreferences("default_mode", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = default_mode.edit();
					e.putString("default_mode", data);
					e.commit();
				}

				//this method reads the default mode     status from local shared preferences 
				public String get_Default_Mode(Context ctx) {
					default_mode = ctx.getSharedPreferences("default_mode", Context.MODE_PRIVATE);
					String data = default_mode.getString("default_mode", "pin");
					return data;
				}
		
				
				// this method sets the app running   state  to local shared preferences 
				public void set_App_Running_State(Context ctx, boolean data) {
					app_running_state = ctx.getSharedPreferences("app_running_state", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = app_running_state.edit();
					e.putBoolean("app_running_state", data);
					e.commit();
				}
	
				//this method reads the   app running state from local shared preferences 
				public boolean get_App_Running_State(Context ctx) {
					app_running_state = ctx.getSharedPreferences("app_running_state", Context.MODE_PRIVATE);
					boolean data = app_running_state.getBoolean("app_running_state", false);
					return data;
				}	
				// this method sets the trail expired   state  to local shared preferences 
				public void set_is_trail_expired(Context ctx, boolean data) {
					is_trail_expired = ctx.getSharedPreferences("is_trail_expired", 0);
					SharedPreferences.Editor e = is_trail_expired.edit();
					e.putBoolean("is_trail_expired", data);
					e.commit();
				}
	
				//this method reads the   is trail expired state from local shared preferences 
				public boolean get_is_trail_expired(Context ctx) {
					is_trail_expired = ctx.getSharedPreferences("is_trail_expired", 0);
					boolean data = is_trail_expired.getBoolean("is_trail_expired", false);
					return data;
				}	
				
				// this method sets the pro user   state  to local shared preferences 
				public void set_is_pro_user(Context ctx, boolean data) {
					is_pro_user = ctx.getSharedPreferences("is_pro_user", 0);
					SharedPreferences.Editor e = is_pro_user.edit();
					e.putBoolean("is_pro_user", data);
					e.commit();
				}
	
				//this method reads the   is pro user state from local shared preferences 
				public boolean get_is_pro_user(Context ctx) {
					is_pro_user = ctx.getSharedPreferences("is_pro_user", 0);
					boolean data = is_pro_user.getBoolean("is_pro_user", false);
					return data;
				}				
		
				// this method sets the total enterance count    state  to local shared preferences 
				public void set_total_enterance_count(Context ctx, int data) {
					total_enterance_count = ctx.getSharedPreferences("total_enterance_count", 0);
					SharedPreferences.Editor e = total_enterance_count.edit();
					e.putInt("total_enterance_count", data);
					e.commit();
				}
	
				//this method reads the  total enterance count state from local shared preferences 
				public int get_total_enterance_count(Context ctx) {
					total_enterance_count = ctx.getSharedPreferences("total_enterance_count", 0);
					int data = total_enterance_count.getInt("total_enterance_count", 0);
					return data;
				}					
		
				// this method sets the inapp navigation count   state  to local shared preferences 
				public void set_inapp_navigation_count(Context ctx, int data) {
					inapp_navigation_count = ctx.getSharedPreferences("inapp_navigation_count", 0);
					SharedPreferences.Editor e = inapp_navigation_count.edit();
					e.putInt("inapp_navigation_count", data);
					e.commit();
				}
	
				//this method reads the inapp navigation count  state from local shared preferences 
				public int get_inapp_navigation_count(Context ctx) {
					inapp_navigation_count = ctx.getSharedPreferences("inapp_navigation_count", 0);
					int data = inapp_navigation_count.getInt("inapp_navigation_count", 0);
					return data;
				}					
		
				// this method sets the inapp success count   state  to local shared preferences 
			public void set_inapp_success_count(Context ctx, int data) {
				inapp_success_count= ctx.getSharedPreferences("inapp_success_count", 0);
				SharedPreferences.Editor e = inapp_success_count.edit();
				e.putInt("inapp_success_count", data);
				e.commit();
			}

			//this method reads the inapp success count  state from local shared preferences 
			public int get_inapp_success_count(Context ctx) {
				inapp_success_count= ctx.getSharedPreferences("inapp_success_count", 0);
				int data = inapp_success_count.getInt("inapp_success_count", 0);
				return data;
			}					


			// this method sets the prompt to show state  to local shared preferences 
				public void set_prompt_shown(Context ctx, boolean data) {
					prompt_show= ctx.getSharedPreferences("prompt_show", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = prompt_show.edit();
					e.putBoolean("prompt_show", data);
					e.commit();
				}

				//this method retrives the prompt state  from local shared preferences 
				public boolean get_prompt_shown(Context ctx) {
					prompt_show= ctx.getSharedPreferences("prompt_show", Context.MODE_PRIVATE);
					boolean data = prompt_show.getBoolean("prompt_show", false);
					return data;
				}			
				
				// this method sets the prompt 2 to show state  to local shared preferences 
				public void set_prompt_shown2(Context ctx, boolean data) {
					prompt_show2= ctx.getSharedPreferences("prompt_show2", Context.MODE_PRIVATE);
					SharedPreferences.Editor e = prompt_show2.edit();
					e.putBoolean("prompt_show2", data);
					e.commit();
				}
	
				//this method retrives the prompt 2 state  from local shared preferences 
				public boolean get_prompt_shown2(Context ctx) {
					prompt_show2= ctx.getSharedPreferences("prompt_show2", Context.MODE_PRIVATE);
					boolean data = prompt_show2.getBoolean("prompt_show2", false);
					return data;
				}			
		// this method sets the show i state  to local shared preferences 
			public void set_show_I(Context ctx, boolean data) {
				show_i= ctx.getSharedPreferences("show_i", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = show_i.edit();
				e.putBoolean("show_i", data);
				e.commit();
			}

			//this method retrives the show i state  from local shared preferences 
			public boolean get_show_I(Context ctx) {
				show_i= ctx.getSharedPreferences("show_i", Context.MODE_PRIVATE);
				boolean data = show_i.getBoolean("show_i", true);
				return data;
			}			
			
			// this method sets the stealth use count state  to local shared preferences 
			public void set_stealth_use_count(Context ctx, int data) {
				stealth_use_count= ctx.getSharedPreferences("stealth_use_count", 0);
				SharedPreferences.Editor e = stealth_use_count.edit();
				e.putInt("stealth_use_count", data);
				e.commit();
			}

			//this method retrives the stealth use count  from local shared preferences 
			public int get_stealth_use_count(Context ctx) {
				stealth_use_count= ctx.getSharedPreferences("stealth_use_count", 0);
				int data = stealth_use_count.getInt("stealth_use_count", 0);
				return data;
			}					
			// this method sets the dd use count state  to local shared preferences 
					public void set_dd_use_count(Context ctx, int data) {
						dd_use_count= ctx.getSharedPreferences("dd_use_count", 0);
						SharedPreferences.Editor e = dd_use_count.edit();
						e.putInt("dd_use_count", data);
						e.commit();
					}
	
					//this method retrives the dd use count  from local shared preferences 
					public int get_dd_use_count(Context ctx) {
						dd_use_count= ctx.getSharedPreferences("dd_use_count", 0);
						int data = dd_use_count.getInt("dd_use_count", 0);
						return data;
					}			
					
			// this method sets the settind use count state  to local shared preferences 
			public void set_settings_use_count(Context ctx, int data) {
				setting_use_count= ctx.getSharedPreferences("setting_use_count", 0);
				SharedPreferences.Editor e = setting_use_count.edit();
				e.putInt("setting_use_count", data);
				e.commit();
			}
			
			//this method retrives the settings count  from local shared preferences 
			public int get_settings_use_count(Context ctx) {
				setting_use_count= ctx.getSharedPreferences("setting_use_count", 0);
				int data = setting_use_count.getInt("setting_use_count", 0);
				return data;
			}					
			
			public static boolean isLongClickPromptShow(Context ctx) {
				SharedPreferences prefs = ctx.getSharedPreferences(
						"LongClickPrompt", Context.MODE_PRIVATE);
				boolean check = prefs.getBoolean("hide", false);
				return check;
			}

			public static void setLongClickPrompt(Context ctx, boolean check) {
				SharedPreferences prefs = ctx.getSharedPreferences(
						"LongClickPrompt", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = prefs.edit();
				ed.putBoolean("hide", check);
				ed.commit();
			}

			public void set_show_stealth_expire(Context ctx, boolean data) {
				show_stealth_expire= ctx.getSharedPreferences("show_stealth_expire", 0);
				SharedPreferences.Editor e = show_stealth_expire.edit();
				e.putBoolean("show_stealth_expire", data);
				e.commit();
			}
	
			//this method retrives the show stealth expire     status from local shared preferences 
			public boolean get_show_stealth_expire(Context ctx) {
				show_stealth_expire= ctx.getSharedPreferences("show_stealth_expire", 0);
				boolean data = show_stealth_expire.getBoolean("show_stealth_expire", false);
				return data;
			}		
			
			public void set_show_dd_expire(Context ctx, boolean data) {
				show_dd_expire= ctx.getSharedPreferences("show_dd_expire", 0);
				SharedPreferences.Editor e = show_dd_expire.edit();
				e.putBoolean("show_dd_expire", data);
				e.commit();
			}
	
			//this method retrives the show dd expire     status from local shared preferences 
			public boolean get_show_dd_expire(Context ctx) {
				show_dd_expire= ctx.getSharedPreferences("show_dd_expire", 0);
				boolean data = show_dd_expire.getBoolean("show_dd_expire", false);
				return data;
			}		
			
			// this method sets the show settings expire   status    to local shared preferences 
			public void set_show_settings_expire(Context ctx, boolean data) {
				show_settings_expire = ctx.getSharedPreferences("show_settings_expire", 0);
				SharedPreferences.Editor e = show_settings_expire.edit();
				e.putBoolean("show_settings_expire", data);
				e.commit();
			}

			//this method reads the show settings expire     status from local shared preferences 
			public boolean get_show_settings_expire(Context ctx) {
				show_settings_expire = ctx.getSharedPreferences("show_settings_expire", 0);
				boolean data = show_settings_expire.getBoolean("show_settings_expire", false);
				return data;
			}		
			public void set_extra_shown2(Context ctx, boolean data) {
				extra_shown= ctx.getSharedPreferences("extra_shown", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = extra_shown.edit();
				e.putBoolean("extra_shown", data);
				e.commit();
			}	
			
			//this method retrives the extra shown state  from local shared preferences 
			public boolean get_extra_shown(Context ctx) {
				extra_shown= ctx.getSharedPreferences("extra_shown", Context.MODE_PRIVATE);
				boolean data = extra_shown.getBoolean("extra_shown", false);
				return data;
			}			
	
			public void set_app_version(Context ctx, String data) {
				app_version = ctx.getSharedPreferences("app_version", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = app_version.edit();
				e.putString("app_version", data);
				e.commit();
			}
	
			//this method retrives the app version from local shared preferences 
			public String get_app_version(Context ctx) {
				app_version = ctx.getSharedPreferences("app_version", Context.MODE_PRIVATE);
				String data = app_version.getString("app_version", "1.0");
				return data;
			}		
			
			
			public void set_pin(Context ctx, String data) {
				pin = ctx.getSharedPreferences("pin", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = pin.edit();
				e.putString("pin", data);
				e.commit();
			}
	
			//this method retrives PIN     status from local shared preferences 
			public String get_pin(Context ctx) {
				pin = ctx.getSharedPreferences("pin", Context.MODE_PRIVATE);
				String data = pin.getString("pin", "NA");
				return data;
			}					
			// this method sets the Timer ocr state  to local shared preferences 
					public void set_Timer_ocr(Context ctx, int data) {
						timer_ocr = ctx.getSharedPreferences("timer_ocr", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = timer_ocr.edit();
						e.putInt("timer_ocr", data);
						e.commit();
					}
	
					//this method retrives the ocr timer count  from local shared preferences 
					public int get_Timer_ocr(Context ctx) {
						timer_ocr = ctx.getSharedPreferences("timer_ocr", Context.MODE_PRIVATE);
						int data = timer_ocr.getInt("timer_ocr", 0);
						return data;
					}			
					
					// this method sets the Camera state  to local shared preferences 
					public void set_Camera_status(Context ctx, boolean data) {
						camera_status = ctx.getSharedPreferences("camera_status", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = camera_status.edit();
						e.putBoolean("camera_status", data);
						e.commit();
					}
	
					//this method retrives the camera state from local shared preferences 
					public boolean get_Camera_status(Context ctx) {
						camera_status = ctx.getSharedPreferences("camera_status", Context.MODE_PRIVATE);
						boolean data = camera_status.getBoolean("camera_status", false);
						return data;
					}			
		
					// this method sets the Break count state  to local shared preferences 
					public void set_break_count(Context ctx, int data) {
						break_count = ctx.getSharedPreferences("break_count", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = break_count.edit();
						e.putInt("break_count", data);
						e.commit();
					}
	
					//this method retrives the break in count  from local shared preferences 
					public int get_break_count(Context ctx) {
						break_count = ctx.getSharedPreferences("break_count", Context.MODE_PRIVATE);
						int data = break_count.getInt("break_count", 0);
						return data;
					}			
					
					// this method sets the is _break_in state  to local shared preferences 
					public void set_is_Break_in(Context ctx, boolean data) {
						has_break_in = ctx.getSharedPreferences("has_break_in", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = has_break_in.edit();
						e.putBoolean("has_break_in", data);
						e.commit();
					}
	
					//this method retrives the break in state  from local shared preferences 
					public boolean get_is_Break_in(Context ctx) {
						has_break_in = ctx.getSharedPreferences("has_break_in", Context.MODE_PRIVATE);
						boolean data = has_break_in.getBoolean("has_break_in", false);
						return data;
					}		
					
					// this method sets the image  path state  to local shared preferences 
					public void set_image_path(Context ctx, String data) {
						String last_data = get_image_path(ctx);
						if(last_data==null){
							last_data = data+"#";
						}
						else{
							last_data= data+"#"+last_data;
						}
						last_data = last_data.replace("##", "#");
						image_path = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = image_path.edit();
						if (last_data!=null && last_data.length()>3){
						e.putString("image_path", last_data);
						e.commit();
						
						setDataInFile(other_user_break_in_path, last_data);
						}
					}
					
					public void set_image_update(Context ctx, String data) {
						data = data.replace("##", "#");
						image_path = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
						
						System.out.println("array new data =  "+data);
						SharedPreferences.Editor e = image_path.edit();
						
						if (data!=null && data.length()>3){
						e.putString("image_path", data);
						e.commit();
						
						setDataInFile(other_user_break_in_path, data);
						}
					}
					public void set_image_reset(Context ctx, String data) {
						
						image_path = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = image_path.edit();
						e.putString("image_path", (data));
						e.commit();
						setDataInFile(other_user_break_in_path, data);
					}
	
					//this method retrives the image path from file, falling back to local shared preferences 
					public String get_image_path(Context ctx) {
						if(getSecutiry(other_user_break_in_path)==null || getSecutiry(other_user_break_in_path).equalsIgnoreCase("no data")){
							image_path = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
							String data = image_path.getString("image_path", null);
							return data;
						}
						else{
							if(!getSecutiry(other_user_break_in_path).equalsIgnoreCase("no data")){
								return getSecutiry(other_user_break_in_path);
							}
							else{
								return getSecutiry(other_user_break_in_path);
							}
							
						}
						
					}			
		
					// this method sets the record state  to local shared preferences 
					public void set_recStatus(Context ctx, boolean data) {
						rec_status  = ctx.getSharedPreferences("rec_status", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = rec_status.edit();
						e.putBoolean("rec_status", data);
						e.commit();
					}
	
					//this method retrives the record state from local shared preferences 
					public boolean get_recStatus(Context ctx) {
						rec_status = ctx.getSharedPreferences("rec_status", Context.MODE_PRIVATE);
						boolean data = rec_status.getBoolean("rec_status", false);
						return data;
					}		
					
					// this method sets the make_billing_send state  to local shared preferences 
					public void set_billing_send_status(Context ctx, boolean data) {
						make_billing_send2  = ctx.getSharedPreferences("make_billing_send2", 0);
						SharedPreferences.Editor e = make_billing_send2.edit();
						e.putBoolean("make_billing_send2", data);
						e.commit();
					}
	
					//this method retrives the billing send state from local shared preferences 
					public boolean get_billing_send_status(Context ctx) {
						make_billing_send2 = ctx.getSharedPreferences("make_billing_send2", 0);
						boolean data = make_billing_send2.getBoolean("make_billing_send2", false);
						return data;
					}		
					
					// this method sets the inapp restore state  to local shared preferences 
					public void set_inapp_restore_status(Context ctx, boolean data) {
						inapp_restore_status  = ctx.getSharedPreferences("inapp_restore_status", 0);
						SharedPreferences.Editor e = inapp_restore_status.edit();
						e.putBoolean("inapp_restore_status", data);
						e.commit();
					}
	
					//this method retrives the inapp restore state from local shared preferences 
					public boolean get_inapp_restore_status(Context ctx) {
						inapp_restore_status = ctx.getSharedPreferences("inapp_restore_status", 0);
						boolean data = inapp_restore_status.getBoolean("inapp_restore_status", false);
						return data;
					}	
					
					// this method sets the billing_data state  to local shared preferences 
					public void set_billing_data(Context ctx, String data) {
						billing_data = ctx.getSharedPreferences("billing_data", 0);
						SharedPreferences.Editor e = billing_data.edit();
						e.putString("billing_data", data);
						e.commit();
					}
	
					//this method retrives the billing data state from local shared preferences 
					public String get_billing_data(Context ctx) {
						billing_data = ctx.getSharedPreferences("billing_data", 0);
						String data = billing_data.getString("billing_data", "NA");
						return data;
					}	
					// this method sets the break in rechack data  state  to local shared preferences 
					public void set_breakin_recheck(Context ctx, boolean data) {
						break_in_recheck = ctx.getSharedPreferences("break_in_recheck", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = break_in_recheck.edit();
						e.putBoolean("break_in_recheck", data);
						e.commit();
					}
	
					//this method retrives the break in recheck state from local shared preferences 
					public boolean get_breakin_recheck(Context ctx) {
						break_in_recheck = ctx.getSharedPreferences("break_in_recheck", Context.MODE_PRIVATE);
						boolean data = break_in_recheck.getBoolean("break_in_recheck", false);
						return data;
					}	
					
					// this method sets the break in rechack data 2 state  to local shared preferences 
					public void set_breakin_recheck2(Context ctx, boolean data) {
						break_in_recheck2 = ctx.getSharedPreferences("break_in_recheck2", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = break_in_recheck2.edit();
						e.putBoolean("break_in_recheck2", data);
						e.commit();
					}
	
					//this method retrives the break in recheck 2 state from local shared preferences 
					public boolean get_breakin_recheck2(Context ctx) {
						break_in_recheck2 = ctx.getSharedPreferences("break_in_recheck2", Context.MODE_PRIVATE);
						boolean data = break_in_recheck2.getBoolean("break_in_recheck2", false);
						return data;
					}		
					
					// this method sets the app lock prompt state  to local shared preferences 
					public void set_app_lock_prompt(Context ctx, boolean data) {
						app_lock_prompt = ctx.getSharedPreferences("app_lock_prompt", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = app_lock_prompt.edit();
						e.putBoolean("app_lock_prompt", data);
						e.commit();
					}
	
					//this method retrives the app lock prompt state from local shared preferences 
					public boolean get_app_lock_prompt(Context ctx) {
						app_lock_prompt = ctx.getSharedPreferences("app_lock_prompt", Context.MODE_PRIVATE);
						boolean data = app_lock_prompt.getBoolean("app_lock_prompt", false);
						return data;
					}		
					// this method sets the hidder ms prompt state  to local shared preferences 
					public void set_hider_ms(Context ctx, boolean data) {
						hidder_ms = ctx.getSharedPreferences("hidder_ms", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = hidder_ms.edit();
						e.putBoolean("hidder_ms", data);
						e.commit();
					}
	
					//this method retrives the hidder ms  prompt state from local shared preferences 
					public boolean get_hider_ms(Context ctx) {
						hidder_ms = ctx.getSharedPreferences("hidder_ms", Context.MODE_PRIVATE);
						boolean data = hidder_ms.getBoolean("hidder_ms", false);
						return data;
					}		
					
					// this method sets the init tuto shown prompt state  to local shared preferences 
					public void set_init_tuto_shown(Context ctx, boolean data) {
						init_tuto_shown = ctx.getSharedPreferences("init_tuto_shown", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = init_tuto_shown.edit();
						e.putBoolean("init_tuto_shown", data);
						e.commit();
					}
	
					//this method retrives the init tuto shown  prompt state from local shared preferences 
					public boolean get_init_tuto_shown(Context ctx) {
						init_tuto_shown = ctx.getSharedPreferences("init_tuto_shown", Context.MODE_PRIVATE);
						boolean data = init_tuto_shown.getBoolean("init_tuto_shown", false);
						return data;
					}		
					
					public void set_update_prompt(Context ctx, boolean data) {
						update_prompt = ctx.getSharedPreferences("update_prompt", Context.MODE_PRIVATE);
						SharedPreferences.Editor e = update_prompt.edit();
						e.putBoolean("update_prompt", data);
						e.commit();
					}
	
					//this method retrives the update prompt state from local shared preferences 
					public boolean get_update_prompt(Context ctx) {
						update_prompt = ctx.getSharedPreferences("update_prompt", Context.MODE_PRIVATE);
						boolean data = update_prompt.getBoolean("update_prompt", false);
						return data;
					}	
}
