package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Executors;

import okhttp3.internal.io.FileSystem;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CacheFragmentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sizeLruCacheEvictsTheLeastRecentlyUsed() {
        SizeLruCache<String, String> cache = new SizeLruCache<>(2);
        cache.put("a", "1");
        cache.put("b", "2");
        cache.get("a");
        cache.put("c", "3");
        assertNull(cache.get("b"));
        assertEquals("1", cache.get("a"));
        assertEquals(2, cache.getCurrentSize());
    }

    @Test
    public void mapLruCacheKeepsTheFirstValueAndLinksEachEntryToThePreviousOne() {
        MapLruCache<String, Integer> map = new MapLruCache<>();
        assertNull(map.put("a", 1));
        assertNull(map.put("b", 2));
        assertEquals(Integer.valueOf(1), map.put("a", 9));
        assertEquals("a", map.getEntryPair("b").getKey());
        assertNull(map.getEntryPair("a"));
        assertEquals(Integer.valueOf(1), map.remove("a"));
        assertNull(map.getEntryPair("b"));
        assertTrue(!map.containsKey("a"));
    }

    @Test
    public void bitmapPoolStrategyHandsBackABitmapOfTheSameSizeAndConfig() {
        AttributeStrategy strategy = new AttributeStrategy();
        Bitmap small = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap large = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        strategy.put(small);
        strategy.put(large);
        assertNull(strategy.get(4, 4, Bitmap.Config.RGB_565));
        assertSame(small, strategy.get(4, 4, Bitmap.Config.ARGB_8888));
        assertNull(strategy.get(4, 4, Bitmap.Config.ARGB_8888));
        assertSame(large, strategy.removeLast());
        assertEquals(64 * 4, strategy.getSize(large));
    }

    @Test
    public void digestCacheGivesEachKeyItsSha256() throws Exception {
        DigestCache cache = new DigestCache();
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update("http://h/i".getBytes(StandardCharsets.UTF_8));
        sha.update((byte) 1);
        String expected = com.bumptech.glide.util.Util.sha256BytesToHex(sha.digest());
        assertEquals(expected, cache.digest(new CacheKey("http://h/i", true)));
        assertEquals(expected, cache.digest(new CacheKey("http://h/i", true)));
        assertNotEquals(expected, cache.digest(new CacheKey("http://h/i", false)));
    }

    @Test
    public void diskCacheOpensFlushesAndClosesItsJournal() throws Exception {
        File dir = Files.createTempDirectory("disk").toFile();
        DiskCache cache = DiskCache.open(FileSystem.SYSTEM, dir, 1, 1024, Executors.newSingleThreadExecutor());
        cache.flush();
        assertTrue(new File(dir, "journal").exists());
        cache.close();
        assertTrue(cache.isClosed());
        try {
            cache.flush();
            throw new AssertionError("flushed a closed cache");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void glideLoadProvidersDecodeEncodeTranscodeAndTransform() throws Exception {
        File file = Files.createTempFile("img", ".bin").toFile();
        Files.write(file.toPath(), "data".getBytes(StandardCharsets.UTF_8));
        assertSame(file, new FileToFileDecoder().decode(file, 0, 0).get());

        ResourceDecoder<InputStream, String> text = new ResourceDecoder<InputStream, String>() {
            @Override public Resource<String> decode(InputStream source, int w, int h) throws java.io.IOException {
                return new SimpleResource<>(new String(readAll(source), StandardCharsets.UTF_8));
            }
            @Override public String getId() { return "text"; }
        };
        assertEquals("data", new FileResourceLoader<>(text).decode(file, 0, 0).get());

        StreamFileResourceEncoder streams = new StreamFileResourceEncoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(streams.getSourceEncoder().encode(new ByteArrayInputStream(new byte[]{1, 2}), out));
        assertArrayEquals(new byte[]{1, 2}, out.toByteArray());
        assertSame(file, streams.getCacheDecoder().decode(file, 0, 0).get());
        assertNull(EmptyLoadProvider.get().getEncoder());

        LruBitmapPool pool = new LruBitmapPool(1024);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, new BitmapDrawableTranscoder(app.getResources(), pool)
                .transcode(BitmapResource.obtain(bitmap, pool)).get().getBitmap());

        Bitmap transformed = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        GifBitmapTransformation transformation = new GifBitmapTransformation(pool, new com.bumptech.glide.load.Transformation<Bitmap>() {
            @Override public Resource<Bitmap> transform(Resource<Bitmap> resource, int w, int h) { return BitmapResource.obtain(transformed, pool); }
            @Override public String getId() { return "one-pixel"; }
        });
        Resource<GifBitmapWrapper> result = transformation.transform(
                new GifBitmapWrapperResource(new GifBitmapWrapper(BitmapResource.obtain(bitmap, pool), null)), 1, 1);
        assertSame(transformed, result.get().getBitmapResource().get());

        GifImageProvider gif = new GifImageProvider(EmptyLoadProvider.get(), EmptyLoadProvider.get(), pool);
        assertTrue(gif.getEncoder() instanceof GifBitmapWrapperResourceEncoder);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void uriStreamLoaderOpensAndClosesAContentStream() throws Exception {
        Uri uri = Uri.parse("content://test/item");
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[]{7});
        shadowOf(app.getContentResolver()).registerInputStream(uri, stream);
        UriStreamLoader loader = new UriStreamLoader(app, uri);
        assertEquals(7, ((InputStream) loader.loadData(Priority.NORMAL)).read());
        assertEquals(uri.toString(), loader.getId());
        loader.cleanup();
    }

    @Test
    public void drawableBecomesAScaledBitmap() {
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(10);
        shape.setIntrinsicHeight(6);
        Bitmap bitmap = DrawableUtils.toBitmap(shape, 2f);
        assertEquals(20, bitmap.getWidth());
        assertEquals(12, bitmap.getHeight());
        assertNull(DrawableUtils.toBitmap(new ShapeDrawable(), 1f));
    }
}
