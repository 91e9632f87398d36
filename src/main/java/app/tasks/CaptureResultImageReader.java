package app.tasks;

import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.J0_2;
import androidx.camera.core.impl.e0_2;

import camera.SettableImageProxy;
import metadata.CaptureResultImageInfo;
import result.TaggedCaptureResult;

import java.util.concurrent.Executor;

/**
 * A {@link e0_2} implementation which wraps another {@link e0_2} and attaches the tag of the
 * pending request to the acquired {@link androidx.camera.core.c_2}s.
 */
public final class CaptureResultImageReader implements e0_2 {
    // The request whose tag is attached to the next acquired image.
    public ProcessingRequest mPending;
    /**
     * The wrapped reader. Every method forwards to it unchanged, except image acquisition and
     * listener registration.
     */
    public final e0_2 mImageReaderProxy;

    public CaptureResultImageReader(e0_2 imageReaderProxy) {
        mImageReaderProxy = imageReaderProxy;
    }

    @Override
    public Surface a() {
        return mImageReaderProxy.a();
    }

    @Override
    public androidx.camera.core.c_2 b() {
        // Each acquired image is wrapped so it carries the pending request's tag. A null from the
        // wrapped reader stays null.
        return toPacket(mImageReaderProxy.b());
    }

    /**
     * Attempts to attach a pending request to the image packet as its result.
     *
     * <p> If pending request is available, it is assumed as corresponding to the given image
     * packet.
     *
     * @return a packet data which wraps the image and result.
     */
    public SettableImageProxy toPacket(androidx.camera.core.c_2 image) {
        if (image == null) {
            return null;
        }
        J0_2 tagBundle;
        if (mPending == null) {
            // With no pending request, the image gets the default bundle J0_2.b.
            tagBundle = J0_2.b;
        } else {
            ProcessingRequest pending = mPending;
            // Only the first stage id is attached, under the request's tag key. stageIds must not
            // be empty, or get(0) throws.
            Pair pair = new Pair<>(pending.tagKey, pending.stageIds.get(0));
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            tagBundle = new J0_2(map);
        }

        // Cleared so a pending request is attached to at most one image. Later images get J0_2.b
        // until a new request is set.
        mPending = null;
        // The size comes from the image itself and the timestamp from its own image info.
        return new SettableImageProxy(
                image,
                new Size(image.getWidth(), image.getHeight()),
                new CaptureResultImageInfo(new TaggedCaptureResult(null, tagBundle,
                        image.X().getTimestamp())));
    }

    @Override
    public void close() {
        mImageReaderProxy.close();
    }

    @Override
    public int d() {
        return mImageReaderProxy.d();
    }

    @Override
    public void e() {
        mImageReaderProxy.e();
    }

    @Override
    public int f() {
        return mImageReaderProxy.f();
    }

    @Override
    public androidx.camera.core.c_2 g() {
        return toPacket(mImageReaderProxy.g());
    }

    @Override
    public int getHeight() {
        return mImageReaderProxy.getHeight();
    }

    @Override
    public int getWidth() {
        return mImageReaderProxy.getWidth();
    }

    @Override
    public void h(final e0_2.a_2 listener, Executor executor) {
        // The listener is handed this wrapper, not the inner reader, so images it acquires pass
        // through toPacket and carry the tag.
        e0_2.a_2 wrappedListener = imageReader -> {
            listener.a(CaptureResultImageReader.this);
        };

        mImageReaderProxy.h(wrappedListener, executor);
    }
}
