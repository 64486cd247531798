/*
 * Runnable that sets one vec3 shader uniform from a float array with glUniform3fv when run.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class UniformVec3Setter implements Runnable {
    public final ShaderProgram owner;
    public final int location;
    public final float[] values;

    public UniformVec3Setter(ShaderProgram owner, int location, float[] values){
        this.owner = owner;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        // A count of 1 sends the first three floats. FloatBuffer.wrap does not copy, so edits to
        // the array before run() change what is sent.
        GLES20.glUniform3fv(this.location, 1, FloatBuffer.wrap(this.values));
    }
}
