package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Tokenizer {
	private static final Pattern IDENTIFIER_PATTERN;
	private static final Pattern STRING_PATTERN;
	private static final Pattern CHAR_PATTERN;
	private static final Pattern DECIMAL_PATTERN;
	private static final Pattern NUMBER_PATTERN;
	private static final Pattern REFERENCE_PATTERN;
	private static final Pattern AND_PATTERN;
	private static final Pattern OR_PATTERN;
	private static final List<String> KEYWORDS;
	private static char[] encodedChars;
	private static long charKey;
	private static int flowState;
	private static int flowSeed;

	/** Decodes an obfuscated string from the character table. */
	private static String decodeString(int i, int i2, char c) {
		int i4 = flowSeed + 33;
		flowState = i4 % 128;
		int i5 = i4 % 2;
		char[] cArr = new char[i];
		int i6 = 0;
		while (i6 < i) {
			int i7 = flowSeed + 119;
			flowState = i7 % 128;
			int i8 = i7 % 2;
			cArr[i6] = (char) ((int) ((encodedChars[i2 + i6] ^ (i6 * charKey)) ^ c));
			i6++;
			int i9 = flowSeed + 101;
			flowState = i9 % 128;
			int i10 = i9 % 2;
		}
		return new String(cArr);
	}

	static {
		flowState = 1;
		initTables();
		IDENTIFIER_PATTERN = Pattern.compile("^[a-zA-Z_$][a-zA-Z0-9_$]*");
		STRING_PATTERN = Pattern.compile("^\"(\\\\.|[^\"\\\\])*\"");
		CHAR_PATTERN = Pattern.compile("^'(\\\\.|[^'\\\\])*'");
		DECIMAL_PATTERN = Pattern.compile("^[0-9]+\\.[0-9]+");
		NUMBER_PATTERN = Pattern.compile("^[0-9]+");
		REFERENCE_PATTERN = Pattern.compile("^@[a-zA-Z_$][\\w$]*(\\.[a-zA-Z_$][\\w$]*)*(?![\\w$(])");
		AND_PATTERN = Pattern.compile("^&&");
		OR_PATTERN = Pattern.compile("^\\|\\|");
		KEYWORDS = Arrays.asList(new String[]{"if", "else", "null", "return", "while", "for", "break"});
		int i = flowSeed + 39;
		flowState = i % 128;
		if (i % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	private int hashCodeOf() {
		return super.hashCode();
	}

	public static List<Token> tokenize(String ticket, String scriptName, String source) {
		List<Token> arrayList = new ArrayList<Token>();
		int lineNr = 0;
		int i4 = 0;
		while (i4 < source.length()) {
			int next = i4 + 1;
			char charAt = next < source.length() ? source.charAt(next) : '\u0000';
			char charAt2 = source.charAt(i4);
			if (charAt2 == '\n') {
				lineNr++;
				int i5 = flowSeed + 55;
				flowState = i5 % 128;
				int i6 = i5 % 2;
			} else if (charAt2 == '*' || charAt2 == '+' || charAt2 == '-' || charAt2 == '/' || charAt2 == '%' || charAt2 == '(' || charAt2 == ')' || charAt2 == '[' || charAt2 == ']' || charAt2 == '{' || charAt2 == '}' || charAt2 == ',' || charAt2 == '.' || charAt2 == ':' || charAt2 == ';') {
				arrayList.add(new Token(Token.TokenType.OPERATOR, new StringBuilder().append(source.charAt(i4)).toString(), lineNr));
			} else if (charAt2 == '<' || charAt2 == '=' || charAt2 == '>' || charAt2 == '!') {
				// two-character operator when followed by '='
				if (charAt == '=') {
					arrayList.add(new Token(Token.TokenType.OPERATOR, new StringBuilder().append(source.charAt(i4)).append("=").toString(), lineNr));
					i4 += 2;
					continue;
				}
				arrayList.add(new Token(Token.TokenType.OPERATOR, new StringBuilder().append(source.charAt(i4)).toString(), lineNr));
			} else if (charAt2 == '\'') {
				String str2 = null;
				String rest = source.substring(i4);
				Matcher matcher = CHAR_PATTERN.matcher(rest);
				if (matcher.find()) {
					str2 = rest.substring(matcher.start(), matcher.end());
				}
				if (str2 == null) {
					Logger.logError("DRALATEC " + ticket, "Unterminated string at position " + i4 + " in " + scriptName, null);
				} else {
					String substring = str2.substring(1, str2.length() - 1);
					if (substring.length() == 1) {
						arrayList.add(new Token(Token.TokenType.NUMBER, String.valueOf((int) substring.charAt(0)), lineNr));
					} else {
						arrayList.add(new Token(Token.TokenType.STRING, substring, lineNr));
					}
					i4 += substring.length() + 2;
					continue;
				}
			} else if (charAt2 == '\"') {
				String str2;
				String rest = source.substring(i4);
				Matcher matcher2 = STRING_PATTERN.matcher(rest);
				if (matcher2.find()) {
					str2 = rest.substring(matcher2.start(), matcher2.end());
				} else {
					str2 = null;
				}
				if (str2 == null) {
					Logger.logError("DRALATEC " + ticket, "Unterminated string at position " + i4 + " in " + scriptName, null);
				} else {
					String substring = str2.substring(1, str2.length() - 1);
					arrayList.add(new Token(Token.TokenType.STRING, substring, lineNr));
					i4 += substring.length() + 2;
					continue;
				}
			} else if (!Character.isWhitespace(source.charAt(i4))) {
				Token.TokenType tokenType = Token.TokenType.REFERENCE;
				String str;
				Matcher matcher3 = REFERENCE_PATTERN.matcher(source.substring(i4));
				if (matcher3.find()) {
					String substring3 = source.substring(i4);
					str = substring3.substring(matcher3.start(), matcher3.end());
				} else {
					str = null;
				}
				if (TextUtils.isEmpty(str)) {
					int i5 = flowSeed + 51;
					flowState = i5 % 128;
					int i6 = i5 % 2;
					tokenType = Token.TokenType.IDENTIFIER;
					Matcher matcher4 = IDENTIFIER_PATTERN.matcher(source.substring(i4));
					if (matcher4.find()) {
						int i7 = flowSeed + 37;
						flowState = i7 % 128;
						String substring4 = source.substring(i4);
						str = substring4.substring(matcher4.start(), matcher4.end());
						if (i7 % 2 == 0) {
							try {
								int length = ((Object[]) null).length;
							} catch (Throwable th) {
								throw th;
							}
						}
					} else {
						str = null;
					}
					if (!TextUtils.isEmpty(str)) {
						if (str.equals("true") || str.equals("false")) {
							tokenType = Token.TokenType.BOOLEAN;
						} else if (KEYWORDS.contains(str)) {
							int i8 = flowSeed + 115;
							flowState = i8 % 128;
							tokenType = Token.TokenType.KEYWORD;
							if (i8 % 2 == 0) {
								try {
									((Tokenizer) null).hashCodeOf();
								} catch (Throwable th) {
									throw th;
								}
							}
						}
					}
				}
				if (TextUtils.isEmpty(str)) {
					tokenType = Token.TokenType.DECIMAL;
					Matcher matcher5 = DECIMAL_PATTERN.matcher(source.substring(i4));
					if (matcher5.find()) {
						String substring5 = source.substring(i4);
						str = substring5.substring(matcher5.start(), matcher5.end());
					} else {
						str = null;
					}
				}
				if (TextUtils.isEmpty(str)) {
					tokenType = Token.TokenType.NUMBER;
					Matcher matcher6 = NUMBER_PATTERN.matcher(source.substring(i4));
					if (matcher6.find()) {
						String substring6 = source.substring(i4);
						str = substring6.substring(matcher6.start(), matcher6.end());
					} else {
						str = null;
					}
				}
				if (TextUtils.isEmpty(str)) {
					tokenType = Token.TokenType.OPERATOR;
					Matcher matcher7 = OR_PATTERN.matcher(source.substring(i4));
					if (matcher7.find()) {
						String substring7 = source.substring(i4);
						str = substring7.substring(matcher7.start(), matcher7.end());
					} else {
						str = null;
					}
				}
				if (TextUtils.isEmpty(str)) {
					tokenType = Token.TokenType.OPERATOR;
					Matcher matcher8 = AND_PATTERN.matcher(source.substring(i4));
					if (matcher8.find()) {
						String substring8 = source.substring(i4);
						str = substring8.substring(matcher8.start(), matcher8.end());
					} else {
						str = null;
					}
				}
				if (!TextUtils.isEmpty(str)) {
					arrayList.add(new Token(tokenType, str, lineNr));
					i4 += str.length();
					continue;
				}
				Logger.logError("DRALATEC " + ticket, "Unknown character " + source.charAt(i4) + " at position " + i4 + " in " + scriptName, null);
			}
			i4 = next;
		}
		return arrayList;
	}

	static void initTables() {
		encodedChars = new char[0];
		charKey = -4548112654934988769L;
	}
}
