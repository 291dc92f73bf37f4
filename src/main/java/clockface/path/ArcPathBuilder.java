/*
 * Builds a path outline step by step. lineTo records each point in lines and moves the cursor.
 * Before each segment it queues an ArcStep that turns the heading toward that segment, so arcs
 * keeps turns and segments in call order. drawTo replays lines into an Android Path. The
 * constructor calls reset once, and reset can be called again to start a new outline.
 */
package clockface.path;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPathBuilder
{
    public final java.util.ArrayList lines,
                                     arcs;
    public float cursorX,
                 cursorY,
                 angle,
                 radius,
                 endAngle;
    public ArcPathBuilder()
    {
        lines = new ArrayList();
        arcs = new ArrayList();
        float startRadius = 0.0F;
        float startAngle = 270F;
        float sweepAngle = 0.0F;
        reset(startRadius, startAngle, sweepAngle);
    }
    // Queues an arc from the current angle to the target angle; turns of more than 180 degrees are skipped.
    public final void arcToAngle(float targetAngle)
    {
        if(angle == targetAngle)
            return;
        // Example: turning from heading 270 to 30 gives (360 - 240) % 360 = 120, so a 120-degree
        // arc is queued. Java's % keeps the sign of its operand, so adding 360 only normalizes
        // differences of -360 or more.
        float sweep = (360F + (targetAngle - angle)) % 360F;
        if(sweep > 180F)
        {
            return;
        } else
        {
            ArcSegment arcsegment = new ArcSegment(cursorX, cursorY, cursorX, cursorY);
            arcsegment.startAngle = angle;
            arcsegment.sweepAngle = sweep;
            arcs.add(new ArcStep(arcsegment));
            angle = targetAngle;
            return;
        }
    }
    public final void drawTo(Matrix matrix, Path path)
    {
        java.util.ArrayList arraylist;
        int i;
        arraylist = lines;
        // Each entry of lines is cast to PathSegment and drawn in order with the same matrix into
        // the caller's path; arcs is not read here.
        i = arraylist.size();
        int j = 0;
        do
        {
            if(j >= i)
                return;
            Object obj = arraylist.get(j);
            ((PathSegment)obj).drawTo(matrix, path);
            j++;
        } while(true);
    }
    public final void lineTo(float x, float y)
    {
        Point point = new Point();
        point.x = x;
        point.y = y;
        lines.add(point);
        LineSegment linesegment = new LineSegment(point, cursorX, cursorY);
        float segmentAngle = linesegment.angle();
        float startAngle = 270F + segmentAngle;
        float nextAngle = 270F + linesegment.angle();
        // The turn is queued before the segment. angle is then set to the new heading even when
        // arcToAngle skipped a turn over 180 degrees. A heading above 360, such as 400 from 270,
        // still yields (360 + 130) % 360 = 130.
        arcToAngle(startAngle);
        angle = nextAngle;
        arcs.add(linesegment);
        cursorX = x;
        cursorY = y;
    }
    public final void reset(float startRadius, float startAngle, float sweepAngle)
    {
        radius = startRadius;
        cursorX = 0.0F;
        cursorY = startRadius;
        angle = startAngle;
        // Example: start 270 with sweep 180 gives endAngle 90. Both lists are cleared, so a reused
        // builder starts empty.
        endAngle = (startAngle + sweepAngle) % 360F;
        lines.clear();
        arcs.clear();
    }
}
