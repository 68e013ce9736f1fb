package unnamed;

/**
 * Turns a model of type T into the load data that fetches data of type Y.
 */
public interface ModelLoader<T, Y> {
    LoadData<Y> buildLoadData(T model, int width, int height);

    /**
     * The fetcher one load opens.
     */
    class LoadData<Y> {
        public final Eb<Y> fetcher;

        public LoadData(Eb<Y> fetcher) {
            this.fetcher = fetcher;
        }
    }
}
