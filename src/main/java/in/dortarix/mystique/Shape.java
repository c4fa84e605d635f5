/*
 * A View that draws one primitive, either an arc or circle, a rounded rectangle, or a set of line
 * segments, with a single anti-aliased Paint. The primitive and its geometry come from a
 * constructor or from setPrimitive and the setters, most of which call invalidate so onDraw
 * repaints. The string setters parse enum names, color strings and a JSON list of points. onDraw
 * switches on the primitive: PATH and a null primitive draw nothing. Measuring is left to View.
 */
package in.dortarix.mystique;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shape extends View
{
    public enum Primitive
    {
        ARC, LINES, PATH, ROUNDEDRECT
    };

    /**
     * Holds the string last passed to setColor; the Paint holds its parsed value.
     */
    private String color;
    private float cx = 0;
    private float cy = 0;
    private Paint paint;
    private Primitive primitive;
    private float radius = 0;
    private RectF bounds;
    private float radiusX;
    private float radiusY;
    /**
     * Angles are in degrees as Canvas.drawArc takes them, with 0 at the positive x axis and sweep
     * clockwise; the defaults 0 and 360 draw a full circle.
     */
    private float startAngle = 0;
    private float sweepAngle = 360;
    private float strokeWidth;
    private Cap strokeCap;
    /**
     * Flat x,y values; drawLines uses each group of four as one segment, so {0,0,10,10} draws one
     * line from (0,0) to (10,10).
     */
    private float[] points;
    /**
     * Records the last style name parsed; the Paint keeps its own default until setStyle runs.
     */
    private Paint.Style style;

    /**
     * Creates the anti-aliased Paint, as every constructor does (the primitive ones by starting
     * here); setPaint replaces it.
     */
    public Shape(Context context)
    {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Shape(Context context, float cX, float cY, float r)
    {
        this(context);
        primitive = Primitive.ARC;
        cx = cX;
        cy = cY;
        radius = r;
        startAngle = 0;
        sweepAngle = 360;
    }

    public Shape(Context context, float cX, float cY, float r, float startAngle, float sweepAngle)
    {
        this(context);
        primitive = Primitive.ARC;
        cx = cX;
        cy = cY;
        radius = r;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /**
     * Corner radii of 0 give a plain rectangle.
     */
    public Shape(Context context, RectF rect)
    {
        this(context);
        primitive = Primitive.ROUNDEDRECT;
        bounds = rect;
        radiusX = 0;
        radiusY = 0;
    }

    public Shape(Context context, RectF rect, float corX, float corY)
    {
        this(context);
        primitive = Primitive.ROUNDEDRECT;
        bounds = rect;
        radiusX = corX;
        radiusY = corY;
    }

    public Shape(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The attribute constructors set no primitive, so nothing is drawn until setPrimitive is
     * called.
     */
    public Shape(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Shape(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs, defStyleAttr);
    }

    public Shape(Context context, float[] coords)
    {
        this(context);
        primitive = Primitive.LINES;
        points = coords;
    }

    /**
     * For ARC, builds the square around the centre: cx=50, cy=40, r=10 gives (40,30,60,50).
     * ROUNDEDRECT returns the stored rect object itself.
     */
    private RectF computeBounds()
    {
        switch (primitive)
        {
            case ARC:
                return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            case LINES:
                return new RectF();
            case PATH:
                return new RectF();
            case ROUNDEDRECT:
                return bounds;
            default:
                return new RectF();
        }
    }

    /**
     * Returns the rect passed to the rounded-rect constructors, not computeBounds; the arc and
     * line constructors leave it null.
     */
    public RectF getBounds()
    {
        return bounds;
    }

    public String getColor()
    {
        return color;
    }

    public float getCx()
    {
        return this.cx;
    }

    public float getCy()
    {
        return this.cy;
    }

    public float[] getPoints()
    {
        return points;
    }

    public float getRadius()
    {
        return this.radius;
    }

    public float getRadiusX()
    {
        return radiusX;
    }

    public float getRadiusY()
    {
        return radiusY;
    }

    public float getStartAngle()
    {
        return startAngle;
    }

    public Cap getStrokeCap()
    {
        return strokeCap;
    }

    public float getStrokeWidth()
    {
        return strokeWidth;
    }

    public Style getStyle()
    {
        return style;
    }

    /**
     * Returns the live Paint, so changes to it show at the next draw.
     */
    public Paint getStyles()
    {
        return this.paint;
    }

    public float getSweepAngle()
    {
        return sweepAngle;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (primitive == null) return;
        switch (primitive)
        {
            case ROUNDEDRECT:
                canvas.drawRoundRect(bounds, radiusX, radiusY, paint);
                break;
            case ARC:
                // useCenter is false, so no lines are drawn to the centre.
                canvas.drawArc(computeBounds(), startAngle, sweepAngle, false, paint);
                break;
            case LINES:
                canvas.drawLines(points, paint);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The field is assigned before parsing, so if Color.parseColor throws
     * IllegalArgumentException, color keeps the new string while the Paint keeps its old value.
     */
    public void setColor(String color)
    {
        this.color = color;
        paint.setColor(Color.parseColor(color));
        this.invalidate();
    }

    public void setCx(float cx)
    {
        this.cx = cx;
        this.invalidate();
    }

    public void setCy(float cy)
    {
        this.cy = cy;
        this.invalidate();
    }

    /**
     * Replaces the anti-aliased Paint and any color or stroke already applied to it, and does not
     * invalidate, so the change shows at the next redraw.
     */
    public void setPaint(Paint paint)
    {
        this.paint = paint;
    }

    /**
     * Expects an array of objects with "x" and "y": [{"x":0,"y":0},{"x":10,"y":5}] becomes
     * {0,0,10,5}, one segment. An empty array gives an empty float array.
     */
    public void setPoints(String pointsString)
    {
        try
        {
            JSONArray array = new JSONArray(pointsString);
            float[] parsed = new float[2 * array.length()];
            int j = 0;
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject ob = array.getJSONObject(i);
                parsed[j++] = (float) ob.getDouble("x");
                parsed[j++] = (float) ob.getDouble("y");
            }
            points = parsed;
            this.invalidate();
        }
        catch (JSONException e)
        {
            // On malformed JSON the error is only printed, and points keeps its previous array.
            e.printStackTrace();
        }
    }

    public void setPoints(float[] points)
    {
        this.points = points;
        this.invalidate();
    }

    /**
     * Needs the exact constant name, such as "ARC"; any other string throws
     * IllegalArgumentException. This setter does not invalidate.
     */
    public void setPrimitive(String prim)
    {
        primitive = Primitive.valueOf(prim);
    }

    public void setRadius(float radius)
    {
        this.radius = radius;
        this.invalidate();
    }

    public void setRadiusX(float radiusX)
    {
        this.radiusX = radiusX;
        this.invalidate();
    }

    public void setRadiusY(float radiusY)
    {
        this.radiusY = radiusY;
        this.invalidate();
    }

    public void setStartAngle(float angle)
    {
        startAngle = angle;
        this.invalidate();
    }

    public void setStrokeCap(Cap cap)
    {
        // This overload stores the cap and applies it to the paint when one is set.
        strokeCap = cap;
        if (paint != null) paint.setStrokeCap(strokeCap);
        this.invalidate();
    }

    /**
     * Takes a Paint.Cap name such as "ROUND" and writes to the Paint without a null check.
     */
    public void setStrokeCap(String capName)
    {
        strokeCap = Cap.valueOf(capName);
        paint.setStrokeCap(strokeCap);
        this.invalidate();
    }

    /**
     * Applied to the Paint, where it sets the width of lines and of stroked outlines.
     */
    public void setStrokeWidth(float width)
    {
        strokeWidth = width;
        paint.setStrokeWidth(strokeWidth);
        this.invalidate();
    }

    /**
     * Takes a Paint.Style name: FILL, STROKE or FILL_AND_STROKE.
     */
    public void setStyle(String styleName)
    {
        style = Style.valueOf(styleName);
        paint.setStyle(style);
        this.invalidate();
    }

    public void setSweepAngle(float angle)
    {
        sweepAngle = angle;
        this.invalidate();
    }
}
