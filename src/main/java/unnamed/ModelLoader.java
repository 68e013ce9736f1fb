package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Turns a model of type T into the load data that fetches data of type Y.
 */
public interface ModelLoader<T, Y> {
    LoadData<Y> buildLoadData(T model, int width, int height);

    /**
     * The fetcher one load opens.
     */
    class LoadData<Y> {
        public final DataFetcher<Y> fetcher;

        public LoadData(DataFetcher<Y> fetcher) {
            this.fetcher = fetcher;
        }
    }
}
