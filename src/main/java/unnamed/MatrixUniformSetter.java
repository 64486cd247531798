/*
 * A Runnable that uploads one untransposed 4×4 float matrix, read from offset 0, to the uniform at
 * location via glUniformMatrix4fv. It must run on the thread whose GL context is current, with the
 * target program in use.
 */
package unnamed;

import android.opengl.GLES20;

public class MatrixUniformSetter implements Runnable {
    public final float[] matrix;
    public final int location;
    public final ShaderProgram shader;

    public MatrixUniformSetter(ShaderProgram shader, int location, float[] matrix) {
      this.shader = shader;
      this.location = location;
      this.matrix = matrix;
    }
    
    @Override
    public void run() {
      GLES20.glUniformMatrix4fv(this.location, 1, false, this.matrix, 0);
    }
}
