/*
 * Holds a fixed table of audio configurations, each a set of integer fields (type, sample rate,
 * precision, length per encoder, sound track), and can deep-copy it. TalkAbility owns one
 * AudioConfigTable, which owns an array of AudioConfig entries and a separate size count. Cloning
 * goes top-down: TalkAbility clones its table, and the table clones every entry, so the copy and
 * the source share no table or entry objects.
 */
package com.android.bc.sdkdata.talk;

public class TalkAbility implements Cloneable {
    private static final String TAG = "TalkAbility";
    private AudioConfigTable mAudioConfigTable = new AudioConfigTable();


    /**
     * Returns null if CloneNotSupportedException is caught; the table is cloned only when
     * non-null, otherwise the copy keeps the null reference.
     */
    @Override
    public Object clone() {
        TalkAbility talkAbility = null;
        try {
            talkAbility = (TalkAbility) super.clone();
            if (mAudioConfigTable != null) {
                talkAbility.setAudioConfigTable((AudioConfigTable) mAudioConfigTable.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return talkAbility;
    }

    /**
     * Returns the live table, so changes made through it affect this object.
     */
    public AudioConfigTable getAudioConfigTable() {
        return mAudioConfigTable;
    }

    public void setAudioConfigTable(AudioConfigTable audioConfigTable) {
        mAudioConfigTable = audioConfigTable;
    }

    /**
     * The inner, non-static class keeps a reference to its enclosing TalkAbility, and Object.clone
     * copies that reference unchanged.
     */
    public class AudioConfigTable implements Cloneable {
        /**
         * Starts with 32 filled slots, so getAudioConfigs never yields null elements until
         * setAudioConfigs replaces the array.
         */
        private AudioConfig[] mAudioConfigs = new AudioConfig[32];
        /**
         * Kept apart from the array length and starts at 0; setSize stores any value without
         * checking it against the slot count.
         */
        private int mSize = 0;

        public AudioConfigTable() {
            for (int i = 0; i < mAudioConfigs.length; i++) {
                mAudioConfigs[i] = new AudioConfig();
            }
        }

        @Override
        public Object clone() {
            AudioConfigTable dup = null;
            try {
                dup = (AudioConfigTable) super.clone();
                if (mAudioConfigs != null) {
                    // The new array has the same length as the source, and each slot gets its own
                    // clone; a null element here would throw NullPointerException.
                    final AudioConfig[] newConfigs = new AudioConfig[mAudioConfigs.length];
                    for (int i = 0; i < mAudioConfigs.length; i++) {
                        newConfigs[i] = (AudioConfig) mAudioConfigs[i].clone();
                    }
                    dup.setAudioConfigs(newConfigs);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return dup;
        }

        /**
         * Returns the array itself, not a copy.
         */
        public AudioConfig[] getAudioConfigs() {
            return mAudioConfigs;
        }

        public void setAudioConfigs(AudioConfig[] audioConfigs) {
            mAudioConfigs = audioConfigs;
        }

        public int getSize() {
            return mSize;
        }

        public void setSize(int size) {
            mSize = size;
        }
    }

    public class AudioConfig implements Cloneable {
        public static final int BC_SOUND_TRACK_MONO = 0;
        public static final int BC_SOUND_TRACK_STEREO = 1;

        /**
         * A shallow super.clone is a full copy for this class because every field is a primitive
         * int.
         */
        private int mAudioType = 0;
        private int mSampleRate = 0;
        private int mSamplePrecision = 0;
        private int mLengthPerEncoder = 0;
        /**
         * Starts at 0, which equals BC_SOUND_TRACK_MONO.
         */
        private int mSoundTrack = 0;


        @Override
        public Object clone() {
            AudioConfig audioConfig = null;
            try {
                audioConfig = (AudioConfig) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return audioConfig;
        }

        public int getAudioType() {
            return mAudioType;
        }

        public void setAudioType(int audioType) {
            this.mAudioType = audioType;
        }

        public int getLengthPerEncoder() {
            return mLengthPerEncoder;
        }

        public void setLengthPerEncoder(int lengthPerEncoder) {
            this.mLengthPerEncoder = lengthPerEncoder;
        }

        public int getSamplePrecision() {
            return mSamplePrecision;
        }

        public void setSamplePrecision(int samplePrecision) {
            this.mSamplePrecision = samplePrecision;
        }

        public int getSampleRate() {
            return mSampleRate;
        }

        public void setSampleRate(int sampleRate) {
            this.mSampleRate = sampleRate;
        }

        public int getSoundTrack() {
            return mSoundTrack;
        }

        public void setSoundTrack(int soundTrack) {
            this.mSoundTrack = soundTrack;
        }
    }
}
