/*
 * Swaps a FilterRenderer's shader program: it installs the new one, destroys the old one, then
 * initializes it, binds it and sizes it to the renderer's output. Its GLES20 calls need a current
 * GL context, so it must run on the GL thread.
 */
package unnamed;

import android.opengl.GLES20;

public class ProgramUseTask implements Runnable{

    private final FilterRenderer renderer;
    private final ShaderProgram program;

    public ProgramUseTask(FilterRenderer renderer, ShaderProgram program) {
        this.renderer = renderer;
        this.program = program;
    }

    @Override
    public void run() {
        ShaderProgram previous = renderer.program;
        renderer.program = program;

        if (previous != null) {
            previous.destroy();
        }

        renderer.program.init();
        GLES20.glUseProgram(renderer.program.getProgram());
        renderer.program.onOutputSizeChanged(renderer.outputWidth, renderer.outputHeight);
    }
}
