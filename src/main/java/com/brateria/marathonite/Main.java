/*
 * Entry point that hands the command-line arguments straight to Globals.start.
 */
package com.brateria.marathonite;

import unnamed.Globals;

public class Main {

	public static void main(String[] args) {

		Globals.start(args);

	}

}
