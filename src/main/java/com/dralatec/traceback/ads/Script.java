package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A self-contained expression that has a name, a set of named parameters, and 
 * an expression to be evaluated when the script is executed. The expression
 * can reference any of the parameters in its evaluation.
 */
public class Script {

	private static int flowState = 1;
	private static int flowSeed;
	private static int[] cipherKey = new int[] { };

	private String name;
	private Expression2 body;
	private String[] paramNames;

	/**
	 * @return the name of this script
	 */
	public final String getName() {
		flowSeed = (flowState + 29) % 128;
		String field = this.name;
		flowState = (flowSeed + 107) % 128;
		return field;
	}

	private int hashCodeOf() {
		return super.hashCode();
	}

	/** Constructs a {@link Script} from the indicated JSON
	 * <code>scriptJson</code> and ticket <code>ticket</code>
	 * 
	 * @param ticket
	 * @param sciptName
	 * @param scriptJson
	 */
	public Script(String ticket, String sciptName, JSONObject scriptJson) {

		this.name = StringPool.intern(sciptName);
		List mapList = JsonUtils.mapList(scriptJson.optJSONArray(decodeString(new int[]{ }, 4).intern()), 
				new JsonUtils.ArrayItemMapper() {
			@Override
			public final Object itemAt(JSONArray array, int index) {
				return StringPool.intern(array.optString(index));
			}
		});
		
		paramNames = new String[mapList.size()];
		mapList.toArray(paramNames);

		try {
			String optString = scriptJson.optString(decodeString(new int[]{ }, 4).intern());
			List<Rule> tokenize = Tokenizer.tokenize(ticket, sciptName, optString);
			ExpressionParser parser = new ExpressionParser(ticket, sciptName);
			body = parser.parse(tokenize);
		} catch (Throwable e) {
			LogHelper.logError(ticket, decodeString(new int[]{ }, 21).intern() + name, e);
		}
	}

	/**
	 * Binds <code>paramNames</code> to <code>argumentValues</code> and executes
	 * this script under the scope of <code>parentScope</code>.
	 * 
	 * @param parentScope the parent scope for the execution
	 * @param hostAd the {@link AdsManager} within which the call is being done
	 * @param argumentValues the argument values for this call
	 * @return the result of evaluating this expression
	 */
	public final FlexibleValue execute(Scope parentScope, AdsManager hostAd, List<Object> argumentValues) {
		Map<String, Object> boundScriptValues = bindArgs(hostAd, argumentValues, Arrays.asList(paramNames));
		Scope scriptScope = new Scope(boundScriptValues, parentScope.getRoot());

		if (body == null) {
			LogHelper.logError(hostAd.getLogTag(), decodeString(new int[]{ }, 7).intern() + name + decodeString(new int[]{ }, 14).intern(), null);
			return null;
		}

		int i = flowSeed + 47;
		flowState = i % 128;
		FlexibleValue evaluate;
		if (i % 2 == 0) {
			evaluate = body.evaluate(scriptScope, hostAd);
			try {
				((Script) null).hashCodeOf();
			} catch (Throwable th) {
				throw th;
			}
		} else {
			evaluate = body.evaluate(scriptScope, hostAd);
		}
		int i1 = flowState + 17;
		flowSeed = i1 % 128;
		int i2 = i1 % 2;
		return evaluate;
	}

	private Map<String, Object> bindArgs(AdsManager ad, List<Object> values, List<String> paramNames) {
		boolean z;
		int i = flowSeed + 37;
		flowState = i % 128;
		int i2 = i % 2;
		if (values.size() == paramNames.size()) {
			Map<String, Object> hashMap = new HashMap<String, Object>();
			int i3 = flowState + 27;
			flowSeed = i3 % 128;
			int i4 = i3 % 2;
			int i5 = 0;
			while (true) {
				if (i5 < values.size()) {
					z = true;
				} else {
					z = false;
				}
				if (!(z)) {
					break;
				}
				hashMap.put(paramNames.get(i5), values.get(i5));
				i5++;
			}
			return hashMap;
		}
		LogHelper.logError(ad.getLogTag(), name + decodeString(new int[]{ }, 17).intern() + paramNames.size() + decodeString(new int[]{ }, 24).intern() + values.size(), null);
		return null;
	}

	/** Decodes an obfuscated string packed as pairs of ints. */
	private static String decodeString(int[] iArr, int i) {
		int i3 = flowSeed + 55;
		flowState = i3 % 128;
		int i4 = i3 % 2;
		char[] cArr = new char[4];
		char[] cArr2 = new char[iArr.length << 1];
		int[] iArr2 = (int[]) cipherKey.clone();
		int i5 = 0;
		while (i5 < iArr.length) {
			int i6 = flowSeed + 121;
			flowState = i6 % 128;
			int i7 = i6 % 2;
			cArr[0] = (char) (iArr[i5] >> 16);
			cArr[1] = (char) iArr[i5];
			int i8 = i5 + 1;
			cArr[2] = (char) (iArr[i8] >> 16);
			cArr[3] = (char) iArr[i8];
			BlockCipher2.transform(cArr, iArr2, false);
			int i9 = i5 << 1;
			cArr2[i9] = cArr[0];
			cArr2[i9 + 1] = cArr[1];
			cArr2[i9 + 2] = cArr[2];
			cArr2[i9 + 3] = cArr[3];
			i5 += 2;
			int i10 = flowSeed + 115;
			flowState = i10 % 128;
			int i11 = i10 % 2;
		}
		return new String(cArr2, 0, i);
	}

}
