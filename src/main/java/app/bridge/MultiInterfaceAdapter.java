/*
 * One adapter object stands in for many single-method callback interfaces (cursor mapping, JSON
 * object parsing, predicates, extractor factories and bundle restorers). The type chosen at
 * construction picks the branch inside the methods that switch on it. Methods without a switch
 * behave the same for every type. Any type value that no case names falls to that method's default
 * branch. The static helpers are stateless: they forward to configProvider.getConfig(), format
 * strings, write EXIF flash attributes or read a binder from a Parcel.
 */
package app.bridge;

import checks.Check;
import checks.Checks;

import exif.ExifAttributes;

import filters.Filter;

import json.JsonTransform;

import logging.Logger;

import priority.PriorityMapping;

import report.ReportList;
import report.ThreadInfo;

import shared.ConfigCallback;
import shared.StringConcat;

import store.EventStore;

import transport.DefaultTransportContext;
import transport.ParserAdapter;
import transport.TransportContext;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import androidx.camera.core.impl.P_2;
import androidx.camera.core.impl.v_2;
import androidx.camera.core.impl.w_2;
import androidx.camera.core.impl.x0_2;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.e.B_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.sdk.y_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzgxd;
import com.google.android.gms.internal.measurement.zzjl;
import com.yandex.mobile.ads.impl.bu1;
import com.yandex.mobile.ads.impl.d81;
import com.yandex.mobile.ads.impl.fp0;
import com.yandex.mobile.ads.impl.lu0;
import com.yandex.mobile.ads.impl.mu1;
import com.yandex.mobile.ads.impl.ri;
import com.yandex.mobile.ads.impl.xn;
import com.yandex.mobile.ads.impl.z70;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/** Adapter implementing several callback interfaces; {@link #type} selects the behaviour. */
public final class MultiInterfaceAdapter implements JsonTransform.ObjectParser, Check, EventStore.CursorFunction, Filter,
		com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, l_2, xn, com.vungle.ads.internal.util.e_2.a_2, ri.a_2, z70 {

	/**
	 * Set once and never changed, so a given instance always takes the same branches. Values used
	 * by the switches are 2, 4, 11, 12, 13, 15, 18, 26 and 27.
	 */
	public final int type;

	public MultiInterfaceAdapter(final int type) {
		this.type = type;
	}

	/*
	 * LOGIC ↓
	 */

	@Override
	public void a(final Object parameter) {
		((com.monetization.ads.exo.drm.f_2.a_2) parameter).b();
	}

	/**
	 * Casts without checking, so an argument of another type fails with ClassCastException.
	 */
	@Override
	public void accept(final Object obj) {
		((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
	}

	/**
	 * Type 4 turns cursor rows into transport contexts. Every other type delegates to lu0.b, so a
	 * Cursor passed with the wrong type fails in the cast.
	 */
	@Override
	public Object apply(final Object obj) {
		switch (this.type) {
			case 4: {
				final Cursor cursor = (Cursor) obj;
				final ArrayList transportContexts = new ArrayList<>();
				// Reads from the cursor's current position to the end and leaves the cursor open.
				// An empty cursor gives an empty list. Column 0 is never read.
				while (cursor.moveToNext()) {
					DefaultTransportContext.Builder builder = TransportContext.builder();
					builder.setBackendName(cursor.getString(1));
					builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
					String extras = cursor.getString(3);
					// Decodes with flag 0 (Base64.DEFAULT); a null column stays null rather than
					// becoming an empty array.
					builder.extras = extras == null ? null : Base64.decode(extras, 0);
					transportContexts.add(builder.build());
				}
				return transportContexts;
			}

			default: {
				return lu0.b((mu1) obj);
			}
		}
	}

	/**
	 * Expects the reader to be positioned at an object's start. A repeated key overwrites the
	 * earlier value, so the last one wins.
	 */
	@Override
	public Object parse(final JsonReader reader) throws IOException {
		reader.beginObject();
		String name = null;
		Integer importance = null;
		ReportList frames = null;
		while (reader.hasNext()) {
			String nextName = reader.nextName();
			// Calling getClass() makes a null key fail with NullPointerException before the
			// switch.
			nextName.getClass();
			switch (nextName) {
				case "importance":
					importance = Integer.valueOf(reader.nextInt());
					break;
				case "name":
					name = reader.nextString();
					if (name == null) {
						throw new NullPointerException("Null name");
					}
					break;
				case "frames":
					// Each array element is read through a ParserAdapter built with 2.
					frames = JsonTransform.parseArray(reader, new ParserAdapter(2));
					break;
				default:
					// Unknown keys are skipped, so extra fields in the input do not stop the
					// parse.
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// Collects every absent field before throwing. For example, with only frames present, the
		// message is "Missing required properties: name importance".
		String missing = "";
		if (name == null) {
			missing = "".concat(" name");
		}
		if (importance == null) {
			missing = missing.concat(" importance");
		}
		if (frames == null) {
			missing = StringConcat.concat(missing, " frames");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		// importance cannot be null here, because a missing importance has already thrown above.
		return new ThreadInfo(name, importance.intValue(), frames);
	}

	/**
	 * The default branch casts to String and accepts only non-empty strings; a null argument
	 * throws NullPointerException.
	 */
	@Override
	public boolean test(Object obj) {
		switch (this.type) {
			case 2: {
				// Reads the shared instance, which loads its holder class.
				MultiInterfaceAdapter acceptAll = Checks.acceptAll;
				return true;
			}

			default: {
				return ((String) obj).length() > 0;
			}
		}
	}

	/**
	 * Type 15 uses one extractor set; every other type, including unset values, uses the other.
	 */
	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors() {
		switch (this.type) {
			case 15: {
				return com.applovin.exoplayer2.e.f.d_2.e();
			}

			default: {
				return com.applovin.exoplayer2.e.i.a_2.b();
			}
		}
	}

	/**
	 * Types 11, 12, 13 and 18 each choose their own restorer; any other type uses o_2.b.
	 */
	@Override
	public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
		switch (this.type) {
			case 11: {
				return ac.b(bundle);
			}

			case 12: {
				return an.e_2.b(bundle);
			}

			case 13: {
				return ba.a_2.b(bundle);
			}

			case 18: {
				return ad.b(bundle);
			}

			default: {
				return o_2.b(bundle);
			}
		}
	}

	/**
	 * Ignores type and always delegates to the same stream factory.
	 */
	@Override
	public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
		return com.vungle.ads.internal.util.e_2.a(inputStream);
	}

	/**
	 * Passes this adapter together with the uri and map to B_2.a and returns its result.
	 */
	@Override
	public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
		return B_2.a(this, uri, map);
	}

	/**
	 * Type 26 and type 27 pick their own restorer; all other types use fp0.e_2.b.
	 */
	@Override
	public ri fromBundle(Bundle bundle) {
		switch (this.type) {
			case 26: {
				return bu1.b_2.b(bundle);
			}

			case 27: {
				return d81.d(bundle);
			}

			default: {
				return fp0.e_2.b(bundle);
			}
		}
	}

	/*
	 * HELPER ↓
	 */

	public static void applyConfigUpdate(x0_2 configProvider, ConfigCallback callback) {
		// Every config helper below calls getConfig() anew on each call and keeps nothing between
		// calls.
		configProvider.getConfig().D(callback);
	}

	public static P_2.b_2 getConfigOption(x0_2 configProvider, P_2.a_2 option) {
		return configProvider.getConfig().u(option);
	}

	public static Set getConfigSet(x0_2 configProvider, P_2.a_2 option) {
		return configProvider.getConfig().v(option);
	}

	public static Object getConfigValue(x0_2 configProvider, P_2.a_2 option) {
		return configProvider.getConfig().b(option);
	}

	public static Object getConfigValueWithDefault(x0_2 configProvider, P_2.a_2 option, P_2.b_2 priority) {
		return configProvider.getConfig().i(option, priority);
	}

	public static Object setConfigValue(x0_2 configProvider, P_2.a_2 option, Object valueIfMissing) {
		return configProvider.getConfig().m(option, valueIfMissing);
	}

	public static Set getConfigKeys(final x0_2 configProvider) {
		return configProvider.getConfig().j();
	}

	/** Writes the capture result's flash state as EXIF "Flash" (and "LightSource" when fired). */
	public static void applyFlashState(final w_2 captureResult, final ExifAttributes.Builder builder) {
		// An UNKNOWN state returns without writing any attribute.
		v_2 flashState = captureResult.d();
		if (flashState != v_2.UNKNOWN) {
			int flashValue;
			switch (flashState) {
				case READY:
					flashValue = 0;
					break;
				case NONE:
					flashValue = 32;
					break;
				case FIRED:
					flashValue = 1;
					break;
				default:
					// An unmapped state logs a warning and returns before touching the builder.
					Logger.warn("ExifData", "Unknown flash state: " + flashState);
					return;
			}
			// Only the FIRED value 1 has bit 0 set. READY (0) and NONE (32) give 0, so LightSource
			// "4" is written just for FIRED, and before Flash.
			int firedBit = flashValue & 1;
			ArrayList attributes = builder.attributes;
			if (firedBit == 1) {
				builder.setAttribute("LightSource", String.valueOf(4), attributes);
			}
			builder.setAttribute("Flash", String.valueOf(flashValue), attributes);
		}
	}

	public static boolean hasConfigOption(final x0_2 configProvider, final P_2.a_2 option) {
		return configProvider.getConfig().f(option);
	}

	public static String concatWithNumbers(final int first, final int second, final String firstLabel, final String secondLabel) {
		// Example: concatWithNumbers(3, 7, "w=", ",h=") gives "w=3,h=7".
		return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second).toString();
	}

	/**
	 * Mutates sb, appending value before suffix, and returns the whole builder content rather than just
	 * the appended part.
	 */
	public static String appendObject(final StringBuilder sb, final String suffix, final Object value) {
		sb.append(value);
		sb.append(suffix);
		return sb.toString();
	}

	public static StringBuilder newLongBuilder(final String prefix, final String suffix, long value) {
		// Returns the builder rather than a String so that callers can keep appending.
		return new StringBuilder(prefix).append(value).append(suffix);
	}

	/**
	 * tag goes first, and the message is prefix followed by suffix.
	 */
	public static void reportMessage(final String prefix, final String suffix, final String tag) {
		q_2.c(tag, new StringBuilder(prefix).append(suffix).toString());
	}

	/**
	 * tag goes first, and the message joins prefix, middle and suffix in that order.
	 */
	public static void reportToLogger(final String prefix, final String middle, final String suffix, final y_2 logger, final String tag) {
		logger.b(tag, new StringBuilder(prefix).append(middle).append(suffix).toString());
	}

	public static int sizeOfEnumField(int i, int i2, int i3, int i4) {
		// Plain int addition of zzA's result and the other three arguments.
		return zzjl.zzA(i) + i2 + i3 + i4;
	}

	public static int sizeOfIntField(int i, int i2, int i3) {
		return zzgxd.zzD(i) + i2 + i3;
	}

	public static IObjectWrapper readObjectWrapper(Parcel parcel) {
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		// The parcel is recycled after the binder is read, so the caller must not use it
		// afterwards.
		parcel.recycle();
		return wrapper;
	}
}
