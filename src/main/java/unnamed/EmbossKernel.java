/*
 * Emboss kernel whose 3x3 weights scale with one factor and are rebuilt from the stored scale on
 * refresh.
 */
package unnamed;

public class EmbossKernel extends Kernel {
    public float scale;

    public EmbossKernel() {
        this(1.0f);
    }


    public EmbossKernel(float scale) {
        super();

        this.scale = scale;
    }

    public void setScale(float scale) {
        this.scale = scale;

        float[] data = new float[9];

        // Scaled weights run from -2·scale at top left to 2·scale at bottom right and cancel out,
        // while the centre stays 1, so flat areas keep their value; scale 2 gives corners -4 and
        // 4.
        data[0] = -2f * scale;
        data[1] = -1f * scale;
        data[2] = 0;

        data[3] = -1f * scale;
        data[4] = 1f;
        data[5] = 1f * scale;

        data[6] = 0;
        data[7] = 1f * scale;
        data[8] = 2f * scale;

        setConvolutionKernel(data);
    }

    @Override
    public void refresh() {
        super.refresh();
        setScale(scale);
    }

}
