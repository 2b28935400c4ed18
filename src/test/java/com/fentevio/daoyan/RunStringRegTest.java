/*
 * Checks that RunStringReg.cacComplex evaluates arithmetic strings by bracket depth, operator
 * precedence and left-to-right order, with each string result parsed as a double.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fentevio.daoyan.goma.runstringregex.RunStringReg;

public class RunStringRegTest {

	private static double calc(String s) {
		return Double.parseDouble(RunStringReg.cacComplex(s));
	}

	@Test
	public void mainActivityLines() {
		assertEquals(7, calc("1+1*2+(10-(2*(5-3)*(2-1))-4)+10/(5-0)"), 1e-9);
		assertEquals(2980, calc("99+(67*43)"), 1e-9);
	}

	@Test
	public void precedenceAndLeftToRight() {
		assertEquals(14, calc("2+3*4"), 1e-9);
		assertEquals(5, calc("10-3-2"), 1e-9);
		assertEquals(3, calc("12/2/2"), 1e-9);
		// 5/2 giving 2.5 shows that division keeps the fraction.
		assertEquals(2.5, calc("5/2"), 1e-9);
		assertEquals(20, calc("((2+3))*4"), 1e-9);
	}
}
