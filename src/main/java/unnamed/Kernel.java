package unnamed;

/**
 * A 3x3 convolution kernel, row by row.
 */
public class Kernel {
    public float[] kernel = identity();

    public void setConvolutionKernel(float[] kernel) {
        this.kernel = kernel;
    }

    /**
     * Rebuilds the kernel. The base kernel is the identity, which subclasses replace.
     */
    public void refresh() {
        setConvolutionKernel(identity());
    }

    static float[] identity() {
        float[] kernel = new float[9];
        kernel[4] = 1f;
        return kernel;
    }
}
