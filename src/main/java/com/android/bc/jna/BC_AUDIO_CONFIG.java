/*
 * Maps a native record of five ints, 20 bytes, for JNA. BC_AUDIO_CONFIG_TABLE embeds 32 of them
 * inline, so the order in getFieldOrder must match the native side exactly.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_CONFIG extends Structure {
	public int eAudioType;
	public int iSampleRate;
	public int iSamplePrecision;
	public int iLengthPerEncoder;
	public int eSoundTrack;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("eAudioType", "iSampleRate",
				"iSamplePrecision", "iLengthPerEncoder", "eSoundTrack");
	}

	public BC_AUDIO_CONFIG() {
		super();
	}

	/**
	 * Copies each argument straight into its field without validation. Nothing reaches native
	 * memory until JNA writes the structure.
	 */
	public BC_AUDIO_CONFIG(int eAudioType, int iSampleRate,
			int iSamplePrecision, int iLengthPerEncoder, int eSoundTrack) {
		super();
		this.eAudioType = eAudioType;
		this.iSampleRate = iSampleRate;
		this.iSamplePrecision = iSamplePrecision;
		this.iLengthPerEncoder = iLengthPerEncoder;
		this.eSoundTrack = eSoundTrack;
	}

	public BC_AUDIO_CONFIG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AUDIO_CONFIG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AUDIO_CONFIG implements
			Structure.ByValue {

	};
}
