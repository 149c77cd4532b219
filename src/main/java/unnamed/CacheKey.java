package unnamed;

class CacheKey {
    public final String url;
    public final boolean https;

    CacheKey(String url, boolean https) {
        this.url = url;
        this.https = https;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        return https == cacheKey.https && !(url != null
                ? !url.equals(cacheKey.url)
                : cacheKey.url != null);

    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (https ? 1 : 0);
        return result;
    }

}
