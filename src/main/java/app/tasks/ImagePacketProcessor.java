/*
 * Turns a processing input packet into an ImagePacket holding image, Exif, format, size, crop
 * rect, rotation, sensor-to-buffer matrix and capture result. Exif is parsed only for JPEG images,
 * and for them the request's crop rect and rotation are re-expressed relative to the rotation
 * recorded in Exif. Other formats, and every image when the rotation option quirk is present, keep
 * the request's values unchanged. The capture result comes from the image info when that info
 * carries one.
 */
package app.tasks;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

import camera.CaptureProcessingException;
import exif.ExifStreamReader;
import format.ImageFormats;
import metadata.CaptureResultImageInfo;
import processing.ImagePacket;
import quirk.DeviceQuirks;
import util.CursorDebugHelper;
import util.ExifData;
import util.RotationMath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Reads the exif and crop rect information of a processing input packet and creates the
 * {@link ImagePacket} from it.
 */
public final class ImagePacketProcessor {
    /**
     * Fails with CaptureProcessingException when Exif cannot be parsed; an input that is not an
     * input packet fails with ClassCastException.
     */
    public final Object apply(Object input)
            throws CaptureProcessingException {

        ProcessingNode.InputPacket packet = (ProcessingNode.InputPacket) input;
        androidx.camera.core.c_2 image = packet.getImage();
        ProcessingRequest request = packet.getRequest();
        ExifData exif;
        // Only read Exif for JPEG.
        if (ImageFormats.isJpeg(image.getFormat())) {
            try {
                ByteBuffer buffer = image.x()[0].q();
                ((Buffer) buffer).rewind();
                byte[] data = new byte[buffer.capacity()];
                buffer.get(data);
                ByteArrayInputStream stream = new ByteArrayInputStream(data);
                // Parsed from a copy, so the plane's buffer is rewound again afterwards for later
                // readers of the same image.
                exif = new ExifData(new ExifStreamReader(stream));
                ((Buffer) image.x()[0].q()).rewind();
            } catch (IOException e) {
                throw new CaptureProcessingException(
                        "Failed to extract EXIF data.", e);
            }
        } else {
            exif = null;
        }

        // With the rotation option quirk the crop rect and rotation of the request are used as
        // they are.
        if ((ImageCaptureRotationOptionQuirk) DeviceQuirks.quirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
            androidx.camera.core.impl.d_2 captureRotationOption = androidx.camera.core.impl.N_2.i;
        } else if (ImageFormats.isJpeg(image.getFormat())) {
            // The crop rect is rotated from the request rotation to the exif rotation.
            CursorDebugHelper.checkNotNull(exif, "JPEG image must have exif.");
            Size size = new Size(image.getWidth(), image.getHeight());
            // The difference is what remains to apply beyond the Exif rotation; e.g. request 90
            // and Exif 90 give 0, keeping 4000x3000, while request 90 and Exif 0 give 90, which
            // swaps it to 3000x4000.
            int rotationDegrees = request.rotationDegrees - exif.getRotation();
            Size rotatedSize;
            if (RotationMath.is90or270(RotationMath.within360(rotationDegrees))) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            // Maps the full image rect onto the rotated size, so the crop rect lands in rotated
            // coordinates.
            Matrix matrix = RotationMath.getRectToRect(new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()),
                    new RectF(0.0F, 0.0F, rotatedSize.getWidth(), rotatedSize.getHeight()), rotationDegrees, false);
            RectF rotatedCropRect = new RectF(request.cropRect);
            matrix.mapRect(rotatedCropRect);
            // Rotation can leave left greater than right or top greater than bottom, so sort()
            // reorders them before rounding to whole pixels.
            rotatedCropRect.sort();
            Rect cropRect = new Rect();
            rotatedCropRect.round(cropRect);
            // The packet's rotation becomes the Exif rotation, because the rest of the rotation is
            // folded into crop rect and matrix.
            int exifRotation = exif.getRotation();
            Matrix newMatrix = new Matrix(request.sensorToBufferTransform);
            // Applied after the sensor-to-buffer transform, so the matrix maps sensor coordinates
            // into the rotated frame.
            newMatrix.postConcat(matrix);
            // Images whose info is a CaptureResultImageInfo keep its capture result; others get a
            // newly constructed one.
            androidx.camera.core.impl.w_2 captureResult = image.X() instanceof CaptureResultImageInfo
                    ? ((CaptureResultImageInfo) image.X()).captureResult
                    : new androidx.camera.core.impl.w_2.a_2();
            image.getFormat();
            return new ImagePacket<>(image, exif, image.getFormat(), rotatedSize, cropRect, exifRotation,
                    newMatrix, captureResult);
        }

        // Pass-through path: crop rect, rotation and matrix come from the request unchanged, and
        // size is the image's own.
        Rect cropRect = request.cropRect;
        androidx.camera.core.impl.w_2 captureResult = image.X() instanceof CaptureResultImageInfo
                ? ((CaptureResultImageInfo) image.X()).captureResult
                : new androidx.camera.core.impl.w_2.a_2();
        int rotationDegrees = request.rotationDegrees;
        Matrix cropMatrix = request.sensorToBufferTransform;
        Size originalSize = new Size(image.getWidth(), image.getHeight());
        if (ImageFormats.isJpeg(image.getFormat())) {
            CursorDebugHelper.checkNotNull(exif, "JPEG image must have Exif.");
        }
        return new ImagePacket<>(image, exif, image.getFormat(), originalSize, cropRect, rotationDegrees,
                cropMatrix, captureResult);
    }
}
