/*
 * Evaluates an arithmetic string by recursive descent. expression handles + and -, term handles *
 * and /, and factor handles numbers and parentheses; all three share a one-element pos array as
 * the read cursor. Each level loops left to right, so 8-2-1 gives 5.
 */
package com.fentevio.daoyan.goma.runstringregex;

/**
 * 四则运算字符串求值：+ - * /，括号可嵌套，先乘除后加减，同级从左到右
 */
public class RunStringReg {

	/** 计算表达式，返回结果的字符串形式（如 "7.0"） */
	public static String cacComplex(String str) {
		// The result uses Double formatting, so whole numbers come back with ".0". Dividing by
		// zero gives Infinity or NaN rather than an exception.
		return String.valueOf(expression(str, new int[] { 0 }));
	}

	// 加减
	private static double expression(String s, int[] pos) {
		double value = term(s, pos);
		while (pos[0] < s.length() && (s.charAt(pos[0]) == '+' || s.charAt(pos[0]) == '-')) {
			char op = s.charAt(pos[0]++);
			// Example: for 2+3*4, term first reads 2, the loop then sees +, and the next term call
			// evaluates 3*4 to 12, giving 14.0.
			double right = term(s, pos);
			value = op == '+' ? value + right : value - right;
		}
		return value;
	}

	// 乘除
	private static double term(String s, int[] pos) {
		double value = factor(s, pos);
		while (pos[0] < s.length() && (s.charAt(pos[0]) == '*' || s.charAt(pos[0]) == '/')) {
			char op = s.charAt(pos[0]++);
			double right = factor(s, pos);
			value = op == '*' ? value * right : value / right;
		}
		return value;
	}

	// 数字或括号
	private static double factor(String s, int[] pos) {
		if (pos[0] < s.length() && s.charAt(pos[0]) == '(') {
			pos[0]++;
			double value = expression(s, pos);
			pos[0]++; // ')'
			return value;
		}
		int start = pos[0];
		while (pos[0] < s.length() && (Character.isDigit(s.charAt(pos[0])) || s.charAt(pos[0]) == '.')) {
			pos[0]++;
		}
		// Reads the longest run of digits and dots. An empty run, such as at a space or a leading
		// minus, makes parseDouble throw NumberFormatException.
		return Double.parseDouble(s.substring(start, pos[0]));
	}
}
