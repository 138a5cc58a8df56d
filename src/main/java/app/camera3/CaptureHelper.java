/*
 * Gathers stateless helpers for capture code. Most read or change a session's parameter map
 * through session.getParams(), or read typed values out of CaptureSettings with a default when a
 * key is absent. Others turn numeric states and formats into names for logging, write flash EXIF
 * tags, and merge a main option map over a recorded one key by key. No helper keeps state between
 * calls.
 */
package app.camera3;

import android.hardware.camera2.CaptureResult;

import app.camera.FlashMode;
import app.camera.OptionUpdate;
import app.sheet.NullChecks;

import app.validation.Validator;
import app.color.ColorConfig;
import app.color.ColorMode;
import app.color.ColorSpace;
import app.builders.ColorConfigBuilder;
import app.exif.ExifBuilder;
import app.logging.Logger;
import app.records.SettingsRecord;

import java.util.Objects;
import java.util.Set;

public abstract class CaptureHelper
{

    public static boolean containsOption(CaptureSession session, OptionKey key) {
        return session.getParams().contains(key);
    }

    public static void applyOption(CaptureSession session, OptionUpdate bundle) {
        session.getParams().apply(bundle);
    }

    public static ResultProps getResultProps(CaptureSettings settings) {
        return (ResultProps) settings.get(CaptureSettings.RESULT_PROPS_KEY);
    }

    public static SettingsRecord getSettingsRecord(CaptureSettings settings) {
        SettingsRecord record = (SettingsRecord) settings.getOrDefault(RecordOptions.RECORD_KEY, SettingsRecord.DEFAULT);
        // Throws NullPointerException if the lookup, default included, yields null.
        Objects.requireNonNull(record);
        return record;
    }

    public static OptionValue getOption(CaptureSession session, OptionKey key) {
        return session.getParams().valueOf(key);
    }

    public static Set getOptionKeys(CaptureSession session, OptionKey key) {
        return session.getParams().keysOf(key);
    }

    public static int getRequiredInt(CaptureSettings settings) {
        // Unlike getIntOrDefault there is no default, so if the lookup yields null the unboxing
        // throws NullPointerException.
        return (Integer) settings.get(CaptureSettings.INT_KEY);
    }

    public static int getIntOrDefault(CaptureSettings settings) {
        return (Integer) settings.getOrDefault(CaptureSettings.INT_KEY, 0);
    }

    public static boolean isFeatureFlagSet(CaptureSettings settings) {
        return (Boolean) settings.getOrDefault(CaptureSettings.FEATURE_FLAG_KEY, false);
    }

    public static boolean isOptionFlagSet(CaptureSettings settings) {
        return (Boolean) settings.getOrDefault(CaptureSettings.OPTION_FLAG_KEY, false);
    }

    // No camera2 result stands behind this, so there is none to give
    public static CaptureResult getCaptureResult() {
        return null;
    }

    public static Object getValue(CaptureSession session, OptionKey key) {
        return session.getParams().get(key);
    }

    public static Object getValueOrDefault(CaptureSession session, OptionKey key, Object def) {
        return session.getParams().getOrDefault(key, def);
    }

    public static Object replaceOption(CaptureSession session, OptionKey key, OptionValue value) {
        return session.getParams().replace(key, value);
    }

	public static void requireNonZero(String message, int value) {
		// Zero is treated as the missing case and raised as a NullPointerException whose message
		// is formatted and whose stack trace goes through NullChecks before the throw.
		if(value == 0) {
			NullPointerException e = new NullPointerException(NullChecks.formatMessage(message));
			NullChecks.sanitizeStackTrace(NullChecks.class.getName(), e);
			throw e;
		}
	}
    
    public static Set getAllKeys(CaptureSession session) {
        return session.getParams().allKeys();
    }
    
    public static String errorStateName(int state) {
        // Anything but 1 yields the four-letter string "null", not a null reference; the same
        // holds for the other name helpers below.
        String str = "null";
        if (state == 1) str = "ERROR";
        return str;
    }
    
    public static void addFlashTags(FlashSource source, ExifBuilder exifData) {
        final int flashState = source.getFlashState();
        // State 1 adds no tags and logs nothing; every other state is mapped to a mode first.
        if (flashState != 1) {
            int flashMode = FlashMode.fromState(flashState);
            int flashStateInt = 0;
            // Modes 1, 2 and 3 give Flash values 32, 0 and 1; any other mode logs a warning and
            // returns before any tag is written.
            switch (flashMode) {
                case 1: {
                    flashStateInt = 32;
                    break;
                }
                case 2: {
                    flashStateInt = 0;
                    break;
                }
                case 3: {
                    flashStateInt = 1;
                    break;
                }
                default: {
                    Logger.warn("ExifData", "Unknown flash state: ".concat(flashStateName(flashState)));
                    return;
                }
            }
            // Bit 0 decides LightSource: mode 3 gives 1, bit set, so LightSource 4 and Flash 1 are
            // added; mode 1 gives 32, bit clear, so only Flash 32 is added.
            final boolean isFlashOn = (flashStateInt & 0x1) == 1;
            if (isFlashOn) {
                exifData.addTag("LightSource", String.valueOf(4), exifData.tags);
            }
            exifData.addTag("Flash", String.valueOf(flashStateInt), exifData.tags);
        }
    }

    public static String flashStateName(int state) {
        String str = "null";
        switch (state) {
            case 2: {
                str = "NONE";
                break;
            }
            case 3: {
                str = "READY";
                break;
            }
            case 4: {
                str = "FIRED";
                break;
            }
            case 1: {
                str = "UNKNOWN";
            }
        }
        return str;
    }
    
    public static String resolutionName(int resolution) {
        // Values outside 1 to 8 return "null".
        switch (resolution) {
            case 2: {
                return "s720p";
            }
            case 3: {
                return "PREVIEW";
            }
            case 4: {
                return "s1440p";
            }
            case 5: {
                return "RECORD";
            }
            case 6: {
                return "MAXIMUM";
            }
            case 1: {
                return "VGA";
            }
            case 7: {
                return "ULTRA_MAXIMUM";
            }
            case 8: {
                return "NOT_SUPPORT";
            }
            default:
                return "null";
        }
    }

    public static String imageFormatName(int format) {
        String str = "null";
        // Formats outside 1 to 4 keep "null".
        switch (format) {
            case 1: {
                str = "PRIV";
                break;
            }
            case 2: {
                str = "YUV";
                break;
            }
            case 3: {
                str = "JPEG";
                break;
            }
            case 4: {
                str = "RAW";
            }
        }
        return str;
    }
	
	public static MergedConfig mergeConfigs(OptionMap main, OptionMap record) {
		final MergedConfig configs;
		// Only when both maps are null is the shared EMPTY config returned; a null main with a
		// record just rebuilds the record's entries.
		if(main == null && record == null) configs = MergedConfig.EMPTY;
		else {
			
			// The record seeds the builder, so keys found only in the record come from this
			// seeding, while every key of main then goes through mergeEntry.
			MergedConfigBuilder configsBuilder = record != null
				? MergedConfigBuilder.from(record)
				: MergedConfigBuilder.create();
			
			if(main != null) {
				for(OptionKey key : (Set<OptionKey>) main.allKeys()) mergeEntry(configsBuilder, record, main, key);
			}
			
			configs = MergedConfig.build(configsBuilder);
		}
		return configs;
	}
	
	public static void mergeEntry(MergedConfigBuilder builder, OptionMap record, OptionMap main, OptionKey key) {
		// Only this key gets field-level merging of ColorConfig values; any other key takes main's
		// value and entry as they are.
		if(Objects.equals(key, OutputOptions.ZOOM_KEY)) {
			
			ColorConfig newEntry = (ColorConfig) main.getOrDefault(key, null);
			ColorConfig prevEntry = record != null ? (ColorConfig) record.getOrDefault(key, null) : null;
			// The option value always comes from main, even when the entry falls back to the
			// recorded one.
			OptionValue value = main.valueOf(key);
			ColorConfig colorConfig = newEntry;
			
			// Fields set in the main entry win over the recorded one
			if(newEntry == null) colorConfig = prevEntry;
			else if(prevEntry != null) {
				ColorConfigBuilder cfgBuilder = ColorConfigBuilder.from(prevEntry);
				
				if(newEntry.mode != null) cfgBuilder.mode = newEntry.mode;
				if(newEntry.space != null) cfgBuilder.space = newEntry.space;
				// A zero strength counts as unset: a recorded entry with mode A and strength 5,
				// merged with a main entry that has space S, no mode and strength 0, gives mode A,
				// space S and strength 5.
				if(newEntry.strength != 0) cfgBuilder.strength = newEntry.strength;
				
				ColorMode mode = (ColorMode) cfgBuilder.mode;
				ColorSpace space = (ColorSpace) cfgBuilder.space;
				Validator.check(cfgBuilder.tag);
				// A fresh ColorConfig is built from the merged mode, space and strength; the
				// builder's tag is only passed to Validator.check.
				colorConfig = new ColorConfig(mode, space, cfgBuilder.strength);
				
			}
			
			builder.put(key, value, colorConfig);
			
		} else builder.put(key, main.valueOf(key), main.get(key));
	}

}
