/*
 * A deferred GL task that, when run, packs the point's x and y into a new two-float array and
 * uploads it to the vec2 uniform at location.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

public class Vec2UniformSetter implements Runnable {

    public final PointF point;
    public final int location;
    public final ShaderProgram shader;

    public Vec2UniformSetter(ShaderProgram shader,  int location, PointF point)
    {
        this.shader = shader;
        this.location = location;
        this.point = point;
    }

    public void run()
    {
        GLES20.glUniform2fv(location, 1, new float[] {point.x, point.y}, 0);
    }
}
