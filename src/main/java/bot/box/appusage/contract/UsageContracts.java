package bot.box.appusage.contract;

import bot.box.appusage.datamanager.AppData;

import java.util.List;

/**
 * What a screen that shows app usage implements.
 */
public interface UsageContracts {

    interface View {
        void getUsageData(List<AppData> dataList, long startTime, int duration);

        void showProgress();

        void hideProgress();
    }
}
