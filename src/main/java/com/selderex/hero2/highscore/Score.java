/*
 * An empty class with no fields or methods.
 */
package com.selderex.hero2.highscore;

public class Score {
}
