/*
 * Wraps one GLSL program that draws a textured quad. The constructor only stores the source
 * strings; init compiles and links them on the GL thread. onDraw binds the program, applies
 * per-frame uniforms, runs queued tasks, then draws a four-vertex triangle strip. Subclasses
 * override onInit to find uniforms, onPreDraw to queue values each frame, onDrawPrepare to bind
 * extra textures and onDestroy to free them. Setters queue Runnables under a lock, so any thread
 * may call them; the tasks run inside onDraw after glUseProgram.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * The base filter: an OpenGL ES 2.0 program that draws its input texture onto a quad. Without
 * shaders of its own it passes the image through. Uniform setters are queued and run on the GL
 * thread at the next draw.
 */
public class ShaderProgram {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    /**
     * Guarded by its own monitor. runOnDraw fills it and runPendingOnDrawTasks drains it in order.
     */
    public final LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();
    public final String vertexShader;
    public final String fragmentShader;
    public int program;
    public int positionAttrib;
    public int textureCoordAttrib;
    public int inputTextureUniform;
    /**
     * Set by onOutputSizeChanged, and zero until then.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * Set only after onInit returns, so onDraw never draws with a half-built program.
     */
    public boolean initialized;

    public ShaderProgram() {
        // The default body writes the sampled colour unchanged, which passes the image through.
        this(VERTEX_SHADER, fragment("", "gl_FragColor = c;"));
    }

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * A fragment shader whose main reads the input pixel as c and then runs body.
     */
    public static String fragment(String declarations, String body) {
        // Declarations go between the sampler uniform and main. For example, fragment("uniform
        // float k;", "gl_FragColor = c * k;") samples c first and then scales it.
        return "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + declarations + "\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + body + "\n}";
    }

    public final void init() {
        // onInit runs first; if it throws, initialized stays false.
        onInit();
        initialized = true;
    }

    public void onInit() {
        // Needs a current GL context on the calling thread.
        program = loadProgram(vertexShader, fragmentShader);
        positionAttrib = GLES20.glGetAttribLocation(program, "position");
        textureCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    /**
     * Runs before each draw of an initialized program, ahead of the queued tasks, so the uniforms
     * it sets reach the shader in that draw.
     */
    public void onPreDraw() {
    }

    public final void destroy() {
        initialized = false;
        // The flag is cleared first, so any later draw stops before the quad.
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        // onPreDraw runs only once initialized, and ahead of the queue, so the uniform tasks it
        // adds run in this same draw with this program bound.
        if (initialized) onPreDraw();
        // The queue drains even before init has finished. The draw then stops at the next line if
        // the program is not initialized.
        runPendingOnDrawTasks();
        if (!initialized) return;
        // Each buffer is rewound because glVertexAttribPointer reads from its current position.
        // Each vertex takes 2 floats, so the 4 vertices read 8 floats from each buffer.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        // A texture id of -1 leaves the binding on unit 0 as it is.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputTextureUniform, 0);
        }
        // Runs after unit 0 is set and before the draw, so subclasses bind extra textures on other
        // units; PreviewLoaderHost uses units 3 to 7.
        onDrawPrepare();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        // Unbinds the 2D texture only on the unit that is active at this point.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Binds extra inputs just before the quad is drawn.
     */
    public void onDrawPrepare() {
    }

    public void runOnDraw(Runnable task) {
        // The lock lets UI-thread setters add tasks while the GL thread drains the list.
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    /**
     * The lock is held while tasks run. A task that calls runOnDraw is on the same thread and
     * re-enters the lock, so its new task is appended and runs in this same loop.
     */
    public void runPendingOnDrawTasks() {
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) pendingTasks.removeFirst().run();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getProgram() {
        return program;
    }

    /**
     * Looks the name up on every call. An absent uniform gives -1, and GL ignores a set to that
     * location.
     */
    public int location(String uniform) {
        return GLES20.glGetUniformLocation(program, uniform);
    }

    /**
     * Queues the value rather than setting it, so it reaches GL at the next onDraw after the
     * program is bound.
     */
    public void setFloat(int location, float value) {
        runOnDraw(new UniformFloatSetter(this, location, value));
    }

    public void setFloatVec3(int location, float[] values) {
        runOnDraw(new UniformVec3Setter(this, location, values));
    }

    public void setPoint(int location, PointF point) {
        runOnDraw(new Vec2UniformSetter(this, location, point));
    }

    public void setUniformMatrix4f(int location, float[] matrix) {
        runOnDraw(new MatrixUniformSetter(this, location, matrix));
    }

    public void setUniformMatrix3f(int location, float[] matrix) {
        runOnDraw(new Matrix3UniformSetter(this, location, matrix));
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a compile failure the shader's info log goes to the error log under the ShaderProgram
        // tag, and the shader id is still returned.
        if (compiled[0] == 0) Log.e("ShaderProgram", "" + GLES20.glGetShaderInfoLog(shader));
        return shader;
    }
}
