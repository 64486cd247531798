/*
 * Blend filter that mixes its second texture by a mixturePercent uniform.
 */
package unnamed;

import android.opengl.GLES20;

public class MixBlendFilter extends SecondTextureFilter {
    public float mixturePercent;
    public int mixtureLocation;

    public MixBlendFilter(String fragmentShader) {
        // The default mix is 0.5.
        this(fragmentShader, 0.5F);
    }

    public MixBlendFilter(String fragmentShader, float mixturePercent) {
        super(fragmentShader);
        this.mixturePercent = mixturePercent;
    }

    public void setMixturePercent(float mix) {
        this.mixturePercent = mix;
        this.setFloat(this.mixtureLocation, this.mixturePercent);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The uniform location can only be looked up after the program is built in super.onInit.
        this.mixtureLocation = GLES20.glGetUniformLocation(this.getProgram(), "mixturePercent");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The value is uploaded again before each draw, so a percent given before init also takes
        // effect.
        this.setMixturePercent(this.mixturePercent);
    }
}
