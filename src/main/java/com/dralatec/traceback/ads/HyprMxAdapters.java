/*
 * Groups two SdkAdapter implementations for the HyprMX SDK, one describing its Offer class and one
 * its PlacementType class. Each supplies the class name and literal, a PrimaryDecoder config with
 * version "1.0", a bridge from HyprMXBridge and the key "hyprmx". Each nested class keeps its own
 * pair of private static counters, stepped modulo 128 by its methods and sometimes branched on by
 * parity. Each class also has a private decoder: a pair substitution over a character grid in
 * OfferAdapter, and a bit-driven, rotate, reverse and shift pipeline in PlacementTypeAdapter.
 */
package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.dralatec.traceback.IAgent;

/**
 * Holder only; it declares nothing but the two nested adapters.
 */
public final class HyprMxAdapters {

	/**
	 * Implementation of {@link SdkAdapter} for the Offer class
	 */
	public static final class OfferAdapter implements SdkAdapter {
		private static int counter = 1;
		/**
		 * Read into width and passed to every IntMath call in decode as the grid size.
		 */
		private static char gridWidth = 5;
		private static int shadowCounter;
		/**
		 * Lookup table read only by the grid substitution in decode, at indexes built by
		 * IntMath.multiplyAdd.
		 */
		private static char[] alphabet = {};

		@Override
		public final String getName() {
			// Both branches lead to the same returned name; only the counter update differs
			// between calls.
			int next = shadowCounter + 125;
			counter = next % 128;
			int length;
			int key;
			if ((next % 2 == 0 ? 0 : 1) != 0) {
				length = 37;
				key = 117;
			} else {
				length = 99;
				key = 84;
			}
			return "com.hyprmx.android.sdk.api.data.Offer";
		}

		@Override
		public final Class getSdkClass() {
			int next = shadowCounter + 1;
			counter = next % 128;
			Class<Offer> cls;
			if ((next % 2 == 0 ? 26 : 84) != 26) {
				cls = Offer.class;
			} else {
				cls = Offer.class;
				try {
					((OfferAdapter) null).superHashCode();
				} catch (Throwable e1) {
					throw e1;
				}
			}
			int next2 = shadowCounter + 33;
			counter = next2 % 128;
			int i = next2 % 2;
			return cls;
		}

		@Override
		public final Keys.PrimaryDecoder getConfig() {
			// Built fresh on every call with the config name "hyprmx_offers".
			Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("hyprmx_offers", "1.0");
			int next = counter + 85;
			shadowCounter = next % 128;
			int i = next % 2;
			return adConfig2;
		}

		@Override
		public final ScriptBridge createBridge(IAgent iAgent) {
			// The bridge gets the same "hyprmx" key that getSdkKey returns, plus the caller's
			// agent.
			HyprMXBridge.OfferBridge offerBridge = new HyprMXBridge.OfferBridge("hyprmx", iAgent);
			int next = shadowCounter + 63;
			counter = next % 128;
			int i = next % 2;
			return offerBridge;
		}

		@Override
		public final String getSdkKey() {
			int next = shadowCounter + 49;
			counter = next % 128;
			int i = next % 2;
			String version = "hyprmx";
			int next2 = shadowCounter + 35;
			counter = next2 % 128;
			if ((next2 % 2 == 0 ? 63 : 66) != 66) {
				try {
					int length = ((Object[]) null).length;
					return version;
				} catch (Throwable e1) {
					throw e1;
				}
			}
			return version;
		}

		/**
		 * length sets the output size and must not exceed the input length; key is subtracted from
		 * equal pairs and from an odd last char.
		 */
		private static String decode(int length, String encoded, byte key) {
			Object source = encoded;
			int next = shadowCounter + 67;
			counter = next % 128;
			if ((next % 2 == 0 ? 55 : 91) != 91) {
				try {
					int len = ((Object[]) null).length;
				} catch (Throwable e1) {
					throw e1;
				}
				if (encoded != null) {
					source = encoded.toCharArray();
				}
			} else if ((encoded != null ? 0 : 1) != 1) {
				source = encoded.toCharArray();
			}
			char[] input = (char[]) source;
			char[] table = alphabet;
			char width = gridWidth;
			char[] output = new char[length];
			// An odd trailing char is only shifted by the key
			if (length % 2 != 0) {
				int next2 = counter + 41;
				shadowCounter = next2 % 128;
				if ((next2 % 2 != 0 ? 28 : 34) != 34) {
					length += 59;
					output[length] = (char) (input[length] % key);
				} else {
					// Example: length 5 drops to 4, output[4] becomes input[4] minus key, and the
					// pair loop then covers indexes 0 to 3.
					length--;
					output[length] = (char) (input[length] - key);
				}
			}
			// Playfair-style substitution of char pairs over the alphabet grid
			if ((length > 1 ? 57 : 27) == 57) {
				for (int i = 0; i < length; i += 2) {
					int next3 = shadowCounter + 17;
					counter = next3 % 128;
					char first;
					char second;
					differentPair: {
						if (next3 % 2 == 0) {
							first = input[i];
							second = input[i << 1];
							if ((first == second ? 1 : 0) != 1) {
								break differentPair;
							}
						} else {
							first = input[i];
							second = input[i + 1];
							if (first != second) {
								break differentPair;
							}
						}
						// Equal chars bypass the grid: each is only lowered by key, like the odd
						// tail.
						output[i] = (char) (first - key);
						output[i + 1] = (char) (second - key);
						int next4 = shadowCounter + 59;
						counter = next4 % 128;
						int parity = next4 % 2;
						continue;
					}
					// Each char code becomes a row and column against width, and the three cases
					// below choose how the pair is replaced.
					int row1 = IntMath.divide(first, width);
					int column1 = IntMath.modulo(first, width);
					int row2 = IntMath.divide(second, width);
					int column2 = IntMath.modulo(second, width);
					// Different columns in the same row: each column moves by wrapAround within
					// its row; in different rows the two chars trade columns, the rectangle rule.
					if ((column1 == column2 ? 0 : 1) != 0) {
						if ((row1 == row2 ? 10 : 31) != 31) {
							int shifted1 = IntMath.wrapAround(column1, width);
							int shifted2 = IntMath.wrapAround(column2, width);
							int index1 = IntMath.multiplyAdd(row1, shifted1, width);
							int index2 = IntMath.multiplyAdd(row2, shifted2, width);
							output[i] = table[index1];
							output[i + 1] = table[index2];
						} else {
							int index1 = IntMath.multiplyAdd(row1, column2, width);
							int index2 = IntMath.multiplyAdd(row2, column1, width);
							output[i] = table[index1];
							output[i + 1] = table[index2];
						}
					} else {
						int next5 = shadowCounter + 39;
						counter = next5 % 128;
						int parity = next5 % 2;
						// Same column: each row moves by wrapAround while the column is kept.
						int shifted1 = IntMath.wrapAround(row1, width);
						int shifted2 = IntMath.wrapAround(row2, width);
						int index1 = IntMath.multiplyAdd(shifted1, column1, width);
						int index2 = IntMath.multiplyAdd(shifted2, column2, width);
						output[i] = table[index1];
						output[i + 1] = table[index2];
					}
				}
			}
			// The result always has the original length, including any odd tail written before the
			// loop.
			return new String(output);
		}

		private int superHashCode() {
			// Calls Object.hashCode directly, bypassing any override.
			return super.hashCode();
		}
	}

	/**
	 * Implementation of {@link SdkAdapter} for the PlacementType class
	 */
	public static final class PlacementTypeAdapter implements SdkAdapter {
		/**
		 * Source chars for decode, which copies params[1] of them starting at params[0].
		 */
		private static char[] table = {};
		private static int counter = 1;
		private static int shadowCounter;

		@Override
		public final String getName() {
			int next = counter + 85;
			shadowCounter = next % 128;
			String name = "com.hyprmx.android.sdk.placement.PlacementType";
			int next2 = counter + 43;
			shadowCounter = next2 % 128;
			int i = next2 % 2;
			return name;
		}

		@Override
		public final Class getSdkClass() {
			int next = shadowCounter + 9;
			counter = next % 128;
			Class<PlacementType> cls;
			if ((next % 2 == 0 ? 0 : 1) != 1) {
				cls = PlacementType.class;
				try {
					((PlacementTypeAdapter) null).superHashCode();
				} catch (Throwable th) {
					throw th;
				}
			} else {
				cls = PlacementType.class;
			}
			return cls;
		}

		@Override
		public final Keys.PrimaryDecoder getConfig() {
			// Built fresh on every call with the config name "hyprmx_placements".
			Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("hyprmx_placements", "1.0");
			int next = counter + 99;
			shadowCounter = next % 128;
			int i = next % 2;
			return adConfig2;
		}

		@Override
		public final ScriptBridge createBridge(IAgent iAgent) {
			// Same "hyprmx" key as getSdkKey, bound to the caller's agent.
			HyprMXBridge.PlacementBridge bridge = new HyprMXBridge.PlacementBridge("hyprmx", iAgent);
			int next = counter + 1;
			shadowCounter = next % 128;
			int i = next % 2;
			return bridge;
		}

		@Override
		public final String getSdkKey() {
			// Only shadowCounter changes; the returned key is constant.
			int next = counter + 55;
			shadowCounter = next % 128;
			return "hyprmx";
		}

		/**
		 * params holds offset, count, shift and rotation in that order; mask gives one byte per
		 * output char, where 1 adds one in the chaining step.
		 */
		private static String decode(String mask, int[] params, boolean reverse) {
			// Checked exceptions such as those from getBytes are caught and passed through rethrow
			// unchanged, so callers see the original throwable.
			try {
				Object source = mask;
				int index = 0;
				if (mask != null) {
					int next = counter + 117;
					shadowCounter = next % 128;
					if ((next % 2 != 0 ? 0 : 1) != 0) {
						source = mask.getBytes("");
					} else {
						source = mask.getBytes("");
						try {
							int zero = 85 / 0;
						} catch (Throwable e1) {
							throw e1;
						}
					}
					int next2 = counter + 89;
					shadowCounter = next2 % 128;
					int parity = next2 % 2;
				}
				byte[] bits = (byte[]) source;
				int offset = params[0];
				int count = params[1];
				int shift = params[2];
				int rotation = params[3];
				char[] chars = new char[count];
				// Throws ArrayIndexOutOfBoundsException if offset plus count exceeds the table
				// length.
				System.arraycopy(table, offset, chars, 0, count);
				// Each bit adds one to the doubled char, chained on the previous result
				if (bits != null) {
					char[] decoded = new char[count];
					char previous = '\0';
					for (int i = 0; (i < count ? 30 : 94) != 94; i++) {
						if (bits[i] == 1) {
							// Example: 'A' (65) with bit 1 and previous 0 gives 131, and the next
							// char then subtracts 131; results outside 0 to 65535 wrap through the
							// char cast.
							decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
						} else {
							decoded[i] = (char) ((chars[i] << 1) - previous);
						}
						previous = decoded[i];
					}
					chars = decoded;
				}
				if (rotation > 0) {
					char[] copy = new char[count];
					System.arraycopy(chars, 0, copy, 0, count);
					// Example: count 5 and rotation 2 give split 3, so copy[0..1] move to the end
					// and copy[2..4] to the front, a left rotation by two; rotation above count
					// makes split negative and arraycopy throw.
					int split = count - rotation;
					System.arraycopy(copy, 0, chars, split, rotation);
					System.arraycopy(copy, rotation, chars, 0, split);
					int next = shadowCounter + 15;
					counter = next % 128;
					int parity = next % 2;
				}
				if (reverse) {
					int next = counter + 85;
					shadowCounter = next % 128;
					int parity = next % 2;
					char[] reversed = new char[count];
					// Builds a new array rather than swapping in place, so chars is replaced only
					// after the full copy.
					for (int i = 0; (i < count ? 14 : 39) != 39; i++) {
						reversed[i] = chars[count - i - 1];
					}
					chars = reversed;
				}
				if (shift > 0) {
					for (; index < count; index++) {
						int next = counter + 103;
						shadowCounter = next % 128;
						int parity = next % 2;
						// Each char is lowered by shift, the same value as params[2], wrapping
						// modulo 65536 through the char compound assignment.
						chars[index] -= params[2];
					}
				}
				return new String(chars);
			} catch (Throwable undeclared) {
				throw rethrow(undeclared);
			}
		}

		// Rethrows any throwable without declaring it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so the original object is thrown; the RuntimeException
			// return type only lets callers write throw rethrow(...).
			throw (T) thrown;
		}

		private int superHashCode() {
			// Calls Object.hashCode directly, bypassing any override.
			return super.hashCode();
		}
	}
}
