package com.galvalio.equalizer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stands in for the audio device: Robolectric's stock shadow has a level range of [0, 0] and no
 * presets; this one answers with the device's defaults, -1500..1500 mB and the stock presets.
 */
@Implements(Equalizer.class)
public class ShadowDeviceEqualizer extends ShadowEqualizer {

	static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal",
			"Hip Hop", "Jazz", "Pop", "Rock"};
	private static final Map<ByteBuffer, ByteBuffer> DEVICE = new HashMap<ByteBuffer, ByteBuffer>();

	static {
		DEVICE.put(param(Equalizer.PARAM_LEVEL_RANGE), ByteBuffer.wrap(AudioEffect.concatArrays(
				AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
		DEVICE.put(param(Equalizer.PARAM_GET_NUM_OF_PRESETS),
				ByteBuffer.wrap(AudioEffect.shortToByteArray((short) PRESETS.length)));
		for (int i = 0; i < PRESETS.length; i++) {
			// Equalizer reads a name up to its NUL into a buffer it reuses for every preset.
			DEVICE.put(param(Equalizer.PARAM_GET_PRESET_NAME, i),
					ByteBuffer.wrap((PRESETS[i] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
		}
	}

	private static ByteBuffer param(int... values) {
		byte[] bytes = new byte[0];
		for (int value : values) {
			bytes = AudioEffect.concatArrays(bytes, AudioEffect.intToByteArray(value));
		}
		return ByteBuffer.wrap(bytes);
	}

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
		return DEVICE.containsKey(param) ? Optional.of(DEVICE.get(param)) : super.getDefaultParameter(param);
	}
}
