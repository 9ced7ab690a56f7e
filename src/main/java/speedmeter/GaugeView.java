/*
 * Draws a ring-shaped gauge as two stroked arcs: a fixed background track and a filled arc whose
 * sweep grows with the current value. The attribute constructor reads the stroke width, colors,
 * angles and maximum from XML. Each setter stores its field and calls invalidate, which makes
 * onDraw run again with the new state. onDraw fits the arc into the largest centered square the
 * view allows, then draws the track and the fill with one reused Paint. The fill gradient's two
 * end colors are set one RGB channel at a time through the six color setters.
 */
package speedmeter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import rennelia.fourgconverter.R;

public class GaugeView extends View {
    private float strokeWidth;
    /**
     * startAngle and angles are in degrees as drawArc takes them, with 0 at three o'clock and
     * positive sweeps going clockwise.
     */
    private int backgroundColor, startAngle;
    private int fillColor;
    /**
     * maxValue is the value that fills the whole sweep, and value is scaled against it in onDraw.
     */
    private int value=0, angles, maxValue;
    /**
     * These six channels feed Color.rgb for the fill gradient's start and end colors; they stay 0,
     * which is black, until their setters are called.
     */
    private int color_red1=0;
    private int color_green1=0;
    private int color_blue1=0;
    private int color_red2=0;
    private int color_green2=0;
    private int color_blue2=0;


    /**
     * Paint and rect are created on the first draw and reused afterwards, so onDraw allocates no
     * new ones on later frames.
     */
    private Paint paint=null;
    private RectF rect=null;

    /**
     * No attributes are read here, so strokeWidth, angles and maxValue stay at 0 until their
     * setters are called.
     */
    public GaugeView(Context context)
    {
        super(context);
    }

    public GaugeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The defaults apply when the layout leaves an attribute out: a 10px stroke, a 270-degree
        // sweep starting at 135 degrees, and a maximum of 1000.
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.GaugeView, 0, 0);

        setStrokeWidth(a.getDimension(R.styleable.GaugeView_strokeWidth, 10));
        setBackgroundColor(a.getColor(R.styleable.GaugeView_backgroundColor, Color.LTGRAY));
        setFillColor(a.getColor(R.styleable.GaugeView_fillColor, Color.LTGRAY));
        setStartAngle(a.getInt(R.styleable.GaugeView_startAngle, 135));
        setAngles(a.getInt(R.styleable.GaugeView_angles, 270));
        setMaxValue(a.getInt(R.styleable.GaugeView_maxValue, 1000));
        a.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        /*
         * define boundaries
         */
        float _height=((getWidth()<getHeight()) ? getWidth():getHeight())-strokeWidth*2;
        float _width=((getWidth()<getHeight()) ? getWidth():getHeight())-strokeWidth*2;
        float radius;
        if(_width<_height)
            radius=_width/2;
        else
            radius=_height/2;
        if(rect==null)rect=new RectF();

        // Centers the square in the view. With width 200, height 100 and stroke 10, the side is 80
        // and the radius 40, which gives left 60, top 10, right 140 and bottom 90.
        rect.set(
            (getWidth()-strokeWidth*2)/2-radius+strokeWidth,
            (getHeight()-strokeWidth*2)/2-radius+strokeWidth,
            (getWidth()-strokeWidth*2)/2-radius+strokeWidth+_width,
            (getHeight()-strokeWidth*2)/2-radius+strokeWidth+_height);
        /*
         * background paint
         */
        if(paint==null)paint=new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.ascent();

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(backgroundColor);
        // When a shader is set, Paint takes only the alpha of its color. Both gradient ends are
        // the same color here, so the track draws as that single flat color.
        paint.setShader(new LinearGradient(0, 0, 100, 40, Color.rgb(44,46,75), Color.rgb(44,46,75), Shader.TileMode.CLAMP));

        canvas.drawArc(rect,startAngle,angles,false,paint);

        /*
         * filled paint
         */

        paint.setColor(fillColor);
        // This gradient runs from (0,0) to (100, view height), going from color 1 to color 2 and
        // clamping past its ends.
        paint.setShader(new LinearGradient(0,0,100,getHeight(),
                Color.rgb(color_red1, color_green1, color_blue1),
                Color.rgb(color_red2, color_green2, color_blue2),
                Shader.TileMode.CLAMP));
        // startAngle is added and then taken away again, so the sweep equals value times |angles|
        // / maxValue, worked out in double. For example, value 500 with max 1000 and angles 270
        // sweeps 135 degrees.
        canvas.drawArc(rect,startAngle,(float)(startAngle+value*(Math.abs(angles)/(double)maxValue)-startAngle), false, paint);

    }
    public void setValue(int value)
    {
        this.value=value;
        invalidate();
    }

    public int getValue()
    {
        return this.value;
    }

    public float getStrokeWidth()
    {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth=strokeWidth;
        invalidate();
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * super is not called, so the View's own background is left as it is; this color is only put
     * on the track paint.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        this.backgroundColor=color;
        invalidate();
    }

    public void setFillColor(int fillColor)
    {
        this.fillColor=fillColor;
        invalidate();
    }
    public int getFillColor()
    {
        return this.fillColor;
    }

    public void setRedColor1(int color_red1)
    {
        this.color_red1=color_red1;
        invalidate();
    }
    public int getRedColor1()
    {
        return this.color_red1;
    }


    public void setGreenColor1(int color_green1)
    {
        this.color_green1=color_green1;
        invalidate();
    }
    public int getGreenColor1()
    {
        return this.color_green1;
    }


    public void setBlueColor1(int color_blue1)
    {
        this.color_blue1=color_blue1;
        invalidate();
    }
    public int getBlueColor1()
    {
        return this.color_blue1;
    }

    public void setRedColor2(int color_red2)
    {
        this.color_red2=color_red2;
        invalidate();
    }
    public int getRedColor2()
    {
        return this.color_red2;
    }


    public void setGreenColor2(int color_green2)
    {
        this.color_green2=color_green2;
        invalidate();
    }
    public int getGreenColor2()
    {
        return this.color_green2;
    }

    public void setBlueColor2(int color_blue2)
    {
        this.color_blue2=color_blue2;
        invalidate();
    }
    public int getBlueColor2()
    {
        return this.color_blue2;
    }

    public int getStartAngle()
    {
        return startAngle;
    }

    public void setStartAngle(int startAngle)
    {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getAngles()
    {
        return angles;
    }

    public void setAngles(int angles)
    {
        this.angles = angles;
        invalidate();
    }

    public int getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
        invalidate();
    }



}//GaugeView
