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

	private String name;
	private Statement body;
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
		List mapList = JsonUtils.mapToList(scriptJson.optJSONArray("args"), 
				new JsonUtils.ArrayItemMapper() {
			@Override
			public final Object itemAt(JSONArray array, int index) {
				return StringPool.intern(array.optString(index));
			}
		});
		
		paramNames = new String[mapList.size()];
		mapList.toArray(paramNames);

		try {
			String optString = scriptJson.optString("code");
			List<Token> tokenize = Tokenizer.tokenize(ticket, sciptName, optString);
			ExpressionParser parser = new ExpressionParser(ticket, sciptName);
			body = parser.parse(tokenize);
		} catch (Throwable e) {
			Logger.logError(ticket, "Cannot parse script: " + name, e);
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
	public final FlexibleValue execute(BridgeSession parentScope, AdsManager hostAd, List<Object> argumentValues) {
		Map<String, Object> boundScriptValues = bindArgs(hostAd, argumentValues, Arrays.asList(paramNames));
		BridgeSession scriptScope = new BridgeSession(boundScriptValues, parentScope.getRoot());

		if (body == null) {
			Logger.logError(hostAd.getLogTag(), "Script " + name + " is not parsed", null);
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
		Logger.logError(ad.getLogTag(), name + " takes arguments: " + paramNames.size() + ", but was called with: " + values.size(), null);
		return null;
	}
}
