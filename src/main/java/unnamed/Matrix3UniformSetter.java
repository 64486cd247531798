/*
 * A deferred GL task: when run, it uploads one 3x3 float matrix, read column-major and
 * untransposed, to the uniform at location.
 */
package unnamed;

import android.opengl.GLES20;

public class Matrix3UniformSetter implements Runnable {

    public final float[] matrix;
    public final int location;
    public final ShaderProgram shader;

    public Matrix3UniformSetter(ShaderProgram shader, int location, float[] matrix)
    {
        this.shader = shader;
        this.location = location;
        this.matrix = matrix;
    }

    public void run()
    {
        GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
    }
}
