package unnamed;

import android.opengl.GLES20;

/**
 * Switches the renderer's current shader program. The previous program is released only after it
 * has been replaced. The new one is then bound, made active in GL and given the renderer's
 * viewport size.
 */
public class ProgramUseTask implements Runnable{

    private final TextureWorker renderer;
    private final ShaderProgram program;

    public ProgramUseTask(TextureWorker renderer, ShaderProgram program) {
        this.renderer = renderer;
        this.program = program;
    }

    @Override
    public void run() {
        ShaderProgram unused = TextureWorker.getCurrentProgram(renderer);
        TextureWorker.setCurrentProgram(renderer, program);

        // Null when no program was set before.
        if (unused != null) {
            unused.destroy();
        }

        TextureWorker.getCurrentProgram(renderer).init();
        GLES20.glUseProgram(TextureWorker.getCurrentProgram(renderer).getProgram());
        TextureWorker.getCurrentProgram(renderer).onOutputSizeChanged(TextureWorker.getWidth(renderer), TextureWorker.getHeight(renderer));
    }
}
