/*
 * Reads a board screenshot into a grid of unrecognised glyphs and a seven-slot rack, and hands a
 * built-in Candidate tree and Tile table to the LetterRecognizer base through getNetwork and
 * getDiscriminators. scanLetterGrid drives a fixed order: findFirstLetterRow locates the first
 * letter row near the top left, readRackLetters finds the rack from that row, and
 * findLastLetterRow searches upward from the rack for the last row near the right. Those two row
 * centres and their x centres give the row and column steps. Each column is then walked downward,
 * and each accepted glyph becomes a Letter holding '?'. The row searches set the alpha byte of
 * regions they fill, so they change the bitmap that later stages read.
 */
package com.welnerex.WordGames.FullBoard.scan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.BoardDetector;
import com.welnerex.WordGames.FullBoard.imaging.Candidate;
import com.welnerex.WordGames.FullBoard.imaging.ColorMatcher;
import com.welnerex.WordGames.FullBoard.imaging.Letter;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.Marker;
import com.welnerex.WordGames.FullBoard.imaging.Node;
import com.welnerex.WordGames.FullBoard.imaging.Position;
import com.welnerex.WordGames.FullBoard.imaging.RackTile;
import com.welnerex.WordGames.FullBoard.imaging.Tile;

/**
 * Interprets a bitmap as a board.
 * Helper functions to extract unit squares and determine their possible letters.
 */

public class BoardReader extends LetterRecognizer
{

	// dark pixels, used to find the letter inside a rack tile
	ColorMatcher blackRange = new ColorMatcher(0, 360, 0, 1, 0.0f, 0.15f);
	/**
	 * Matcher for tile pixels. Both row searches test single pixels against it and flood-fill a
	 * matching region with BoardDetector.tileRegionFill. A tile region's reported x centre is
	 * placed just past its right edge rather than at its middle. findFirstLetterRow also uses it
	 * to replace a side-region hit with a nearby tile pixel above the current row.
	 */
	ColorMatcher tileRange = new ColorMatcher(120, 140, 0.55f, 1.0f, 0.65f, 1.0f);
	
	// for the special case of box-within-box boxes in the upper left corner
	double boxRatio = 0.29f;

	/**
	 * readRackLetters tries these in array order at every probe column, so an earlier entry wins
	 * whenever two entries could match runs in the same column. The index just past the winning
	 * entry is where the retry loop resumes. Reordering the array therefore changes both which
	 * colour fills the mark first and which colours are retried. The seven entries only set colour
	 * bounds; the rack geometry is derived from whichever one matched.
	 */
	ColorMatcher [] digitRanges = new ColorMatcher [] // colors of the digits above the rack
	{
		new ColorMatcher(93, 116, 0.20f, 1.0f, 0.7f, 1.0f),
		new ColorMatcher(150, 200, 0.40f, 0.85f, 0.6f, 0.90f),
		new ColorMatcher(45, 80, 0.5f, 0.95f, 0.7f, 0.95f),
		new ColorMatcher(105, 120, 0.25f, 0.75f, 0.65f, 0.80f),
		// light digits
		new ColorMatcher(130, 220, 0.20f, 0.8f, 0.40f, 0.65f),
		new ColorMatcher(115, 210, 0.10f, 0.75f, 0.40f, 0.60f),
		new ColorMatcher(130, 175, 0.20f, 0.6f, 0.75f, 0.95f)
	};

	/**
	 * Sets the colour matchers and fractions that scanLetterGrid and the row searches read; none
	 * of these fields are declared in this class, so they come from LetterRecognizer. Side regions
	 * are the colours that must surround a glyph above and below it, top regions start a glyph in
	 * the column walk, and bottom regions are searched for in each square's corner box. The four
	 * fractions place that corner box inside a square, independently of where the glyph itself was
	 * found.
	 */
	public BoardReader ()
	{
		// Leaving discriminators null makes getDiscriminators build its table on first demand, and
		// only while the flags it tests allow. Until then it returns null.
		discriminators = null;
		// which points to take as belonging to the side regions
		sideRegions = new ColorMatcher[] { 
				new ColorMatcher(30, 65, 0.25f, 1f, 0.9f, 1f),
				new ColorMatcher(104, 117, 0.2f, 1f, 0.85f, 1f)
		};
		// which points to take as belonging to the top regions
		topRegions = new ColorMatcher [] 
		{
			new ColorMatcher(0, 360, 0, 1, 0.0f, 0.1f),
			new ColorMatcher(0, 360, 0, 0.1f, 0.9f, 1f)
		};
		// which points to take as belonging to the bottom regions
		bottomRegions = new ColorMatcher [] 
		{
			new ColorMatcher(0, 360, 0, 1, 0.0f, 0.5f) // greys
		};
		// fractions of a square that bound the area checked for marks
		topFraction = 0.625;
		// topFraction and bottomFraction bound the rows of the corner box as fractions of a
		// square's height. With rowStep 50, row 0 and gridY 150, the box runs from 150 +
		// round(31.25) = 181 up to, but not including, 150 + round(45.98) = 196, so it lies in the
		// lower part of the square.
		bottomFraction = 0.9196428571428571;
		// leftFraction and rightFraction bound the corner box horizontally, measured from the
		// square's left edge in units of colStep. With colStep 50, col 0 and gridX 15, the left
		// edge is round(3.42) + 15 = 18 and the right edge round(9.40) + 15 = 24, before the
		// leftward scan in scanLetterGrid can pull the right edge in.
		leftFraction = 8.0/117;
		// The box is 14/117 of a square wide, about 6 pixels at colStep 50. Narrowing it shrinks
		// the area in which a bottom-region colour makes a square count as marked, and so changes
		// which Letters are built with blank set.
		rightFraction = 22.0/117;
	}
	
	/**
	 * Built on the first call and cached in network. Later calls return the same object, whatever
	 * saveNetwork is.
	 */
	@Override
	public Candidate getNetwork(boolean saveNetwork)
	{
	// The test reads only the cached field, so a Candidate already stored in network before the
	// first call is returned unchanged and the literal below is never built.
	if (network == null && network == null)
	{
		// Candidate receives an int, the root Node and a char array of 70 letters. Inner nodes
		// carry three ints, the list of indices found beneath them, two child nodes, a Position
		// table or null, then '\0' and -1. Leaves carry -1 three times, a one-element index list,
		// no children and no table, then a letter and the same index again. Each leaf's letter
		// equals the entry at that index in the trailing char array. Editing a leaf means keeping
		// its letter, its index, the char array and every ancestor's index list in step.
		network = new Candidate(180,
                    new Node(187, 31, 13,
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
                    25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
                    50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69},
                    new Node(198, 153, 4,
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
                    25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
                    50, 51, 52, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69},
                    new Node(9, 97, 3,
                    new int[]{0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                    26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
                    51, 52, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69},
                    new Node(160, 69, 8,
                    new int[]{0, 23, 24, 28, 41, 42, 43, 44, 45, 50, 51, 52, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64,
                    65, 66, 67, 68, 69},
                    new Node(134, 133, 9,
                    new int[]{0, 23, 24, 41, 42, 43, 44, 45, 50, 51, 52, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65,
                    66, 67, 68, 69},
                    new Node(130, 33, 13,
                    new int[]{23, 24, 41, 42, 43, 44, 45, 50, 51, 52, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66},
                    new Node(88, 55, 12, new int[]{23, 24, 41, 42, 43, 44, 45},
                    new Node(92, 106, 16, new int[]{41, 42, 43, 44, 45},
                    new Node(101, 7, 7, new int[]{44, 45},
                    new Node(-1, -1, -1, new int[]{45}, null, null, (Position[][]) null, 'T', 45),
                    new Node(-1, -1, -1, new int[]{44}, null, null, (Position[][]) null, 'T', 44), (Position[][]) null, '\0', -1),
                    new Node(33, 52, 5, new int[]{41, 42, 43},
                    new Node(-1, -1, -1, new int[]{42}, null, null, (Position[][]) null, 'S', 42),
                    new Node(116, 138, 4, new int[]{41, 43},
                    new Node(-1, -1, -1, new int[]{43}, null, null, (Position[][]) null, 'S', 43),
                    new Node(-1, -1, -1, new int[]{41}, null, null, (Position[][]) null, 'S', 41), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(33, 52, true), new Position(33, 52, true)}}, '\0', -1), (Position[][]) null, '\0', -1),
                    new Node(107, 53, 5, new int[]{23, 24},
                    new Node(-1, -1, -1, new int[]{24}, null, null, (Position[][]) null, 'J', 24),
                    new Node(-1, -1, -1, new int[]{23}, null, null, (Position[][]) null, 'J', 23), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(63, 162, 4, new int[]{50, 51, 52, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66},
                    new Node(7, 51, 3, new int[]{50, 51},
                    new Node(-1, -1, -1, new int[]{50}, null, null, (Position[][]) null, 'V', 50),
                    new Node(-1, -1, -1, new int[]{51}, null, null, (Position[][]) null, 'V', 51), (Position[][]) null, '\0', -1),
                    new Node(82, 67, 7, new int[]{52, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66},
                    new Node(-1, -1, -1, new int[]{52}, null, null, (Position[][]) null, 'V', 52),
                    new Node(47, 113, 3, new int[]{57, 58, 59, 60, 61, 62, 63, 64, 65, 66},
                    new Node(17, 5, 2, new int[]{57, 58, 59, 61, 62, 63, 64, 65, 66},
                    new Node(6, 14, 2, new int[]{57, 58, 59, 61, 62, 63, 65, 66},
                    new Node(112, 11, 2, new int[]{57, 59, 61, 62, 63, 65, 66},
                    new Node(135, 5, 2, new int[]{57, 59, 61, 62, 63, 65},
                    new Node(17, 56, 2, new int[]{57, 61, 63, 65},
                    new Node(-1, -1, -1, new int[]{61}, null, null, (Position[][]) null, 'Y', 61),
                    new Node(1, 27, 1, new int[]{57, 63, 65},
                    new Node(-1, -1, -1, new int[]{57}, null, null, (Position[][]) null, 'Y', 57),
                    new Node(78, 174, 2, new int[]{63, 65},
                    new Node(-1, -1, -1, new int[]{65}, null, null, (Position[][]) null, 'Y', 65),
                    new Node(-1, -1, -1, new int[]{63}, null, null, (Position[][]) null, 'Y', 63), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(1, 27, true), new Position(1, 27, true)}}, '\0', -1),
                    new Position[][]{{new Position(17, 56, true), new Position(11, 50, false), new Position(11, 50, false)}}, '\0', -1),
                    new Node(5, 40, 2, new int[]{59, 62},
                    new Node(-1, -1, -1, new int[]{59}, null, null, (Position[][]) null, 'Y', 59),
                    new Node(-1, -1, -1, new int[]{62}, null, null, (Position[][]) null, 'Y', 62), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(136, 5, true), new Position(9, 45, false)}, {new Position(34, 83, false), new Position(11, 17, true)},
                    {new Position(136, 5, true), new Position(11, 17, true)}, {new Position(136, 5, true), new Position(11, 17, true)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{66}, null, null, (Position[][]) null, 'Y', 66),
                    new Position[][]{{new Position(90, 45, true)}, {new Position(34, 83, true)}, {new Position(11, 17, true)},
                    {new Position(11, 45, true)}, {new Position(11, 17, true)}, {new Position(11, 17, true)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{58}, null, null, (Position[][]) null, 'Y', 58),
                    new Position[][]{{new Position(3, 23, true)}, {new Position(54, 32, false)}, {new Position(6, 39, false)},
                    {new Position(6, 39, false)}, {new Position(6, 39, false)}, {new Position(6, 39, false)}, {new Position(6, 39, false)}}, '\0',
                    -1), new Node(-1, -1, -1, new int[]{64}, null, null, (Position[][]) null, 'Y', 64),
                    new Position[][]{{new Position(6, 18, true)}, {new Position(157, 15, false)}, {new Position(99, 123, false)},
                    {new Position(5, 17, true)}, {new Position(5, 17, true)}, {new Position(5, 17, true)}, {new Position(5, 17, true)},
                    {new Position(100, 124, false)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{60}, null, null, (Position[][]) null, 'Y', 60),
                    new Position[][]{{new Position(17, 9, true)}, {new Position(7, 39, true)}, {new Position(96, 143, false)},
                    {new Position(48, 109, true)}, {new Position(48, 109, true)}, {new Position(48, 109, true)}, {new Position(49, 113, true)},
                    {new Position(48, 109, true)}, {new Position(48, 114, true)}}, '\0', -1),
                    new Position[][]{{new Position(43, 112, false), new Position(19, 66, false), new Position(44, 109, false), new Position(35, 97, false),
                    new Position(44, 113, false), new Position(44, 113, false), new Position(44, 113, false), new Position(35, 97, false),
                    new Position(44, 113, false), new Position(35, 95, false)}}, '\0', -1),
                    new Position[][]{{new Position(49, 130, true), new Position(59, 157, true), new Position(59, 158, true), new Position(63, 165, true),
                    new Position(53, 151, true), new Position(49, 13, false), new Position(60, 156, true), new Position(60, 156, true),
                    new Position(109, 115, false), new Position(60, 156, true), new Position(67, 169, true)},
                    {new Position(63, 46, false), new Position(59, 165, true), new Position(36, 90, false), new Position(95, 166, true),
                    new Position(52, 153, true), new Position(60, 164, true), new Position(35, 88, false), new Position(60, 164, true),
                    new Position(42, 102, false), new Position(60, 164, true), new Position(60, 164, true)}}, '\0', -1), (Position[][]) null, '\0',
                    -1),
                    new Node(40, 28, 13, new int[]{0, 54, 55, 56, 67, 68, 69},
                    new Node(-1, -1, -1, new int[]{0}, null, null, (Position[][]) null, 'A', 0),
                    new Node(83, 150, 17, new int[]{54, 55, 56, 67, 68, 69},
                    new Node(47, 69, 8, new int[]{54, 55, 56},
                    new Node(-1, -1, -1, new int[]{56}, null, null, (Position[][]) null, 'X', 56),
                    new Node(40, 165, 4, new int[]{54, 55},
                    new Node(-1, -1, -1, new int[]{55}, null, null, (Position[][]) null, 'X', 55),
                    new Node(-1, -1, -1, new int[]{54}, null, null, (Position[][]) null, 'X', 54), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(47, 69, true), new Position(45, 70, true)}}, '\0', -1),
                    new Node(171, 151, 5, new int[]{67, 68, 69},
                    new Node(128, 38, 4, new int[]{67, 69},
                    new Node(-1, -1, -1, new int[]{69}, null, null, (Position[][]) null, 'Z', 69),
                    new Node(-1, -1, -1, new int[]{67}, null, null, (Position[][]) null, 'Z', 67), (Position[][]) null, '\0', -1),
                    new Node(-1, -1, -1, new int[]{68}, null, null, (Position[][]) null, 'Z', 68),
                    new Position[][]{{new Position(171, 151, true)}, {new Position(169, 131, true)}}, '\0', -1), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(134, 123, true), new Position(31, 31, true), new Position(29, 21, true), new Position(128, 33, true),
                    new Position(135, 147, true), new Position(135, 146, true), new Position(135, 146, true)},
                    {new Position(131, 115, true), new Position(33, 33, true), new Position(31, 23, true), new Position(126, 34, true),
                    new Position(124, 147, true), new Position(124, 146, true), new Position(124, 146, true)},
                    {new Position(147, 139, true), new Position(84, 149, false), new Position(84, 149, false), new Position(90, 143, false),
                    new Position(145, 141, true), new Position(147, 146, true), new Position(143, 142, true)},
                    {new Position(136, 123, true), new Position(102, 59, true), new Position(35, 121, true), new Position(102, 59, true),
                    new Position(137, 147, true), new Position(137, 146, true), new Position(137, 146, true)},
                    {new Position(140, 127, true), new Position(123, 37, true), new Position(93, 57, true), new Position(93, 57, true),
                    new Position(143, 143, true), new Position(141, 146, true), new Position(140, 145, true)},
                    {new Position(131, 115, true), new Position(96, 63, true), new Position(91, 58, true), new Position(100, 67, true),
                    new Position(98, 147, true), new Position(98, 146, true), new Position(98, 146, true)},
                    {new Position(131, 115, true), new Position(90, 69, true), new Position(84, 62, true), new Position(92, 70, true),
                    new Position(86, 147, true), new Position(90, 150, true), new Position(86, 146, true)},
                    {new Position(143, 135, true), new Position(35, 137, true), new Position(27, 137, true), new Position(82, 143, false),
                    new Position(135, 147, true), new Position(135, 147, true), new Position(139, 146, true)},
                    {new Position(140, 127, true), new Position(129, 133, true), new Position(77, 137, false), new Position(31, 66, false),
                    new Position(135, 147, true), new Position(135, 146, true), new Position(135, 146, true)},
                    {new Position(139, 127, true), new Position(130, 137, true), new Position(27, 137, true), new Position(34, 75, false),
                    new Position(82, 22, true), new Position(128, 146, true), new Position(82, 23, true)},
                    {new Position(134, 123, true), new Position(82, 151, false), new Position(79, 150, false), new Position(78, 156, false),
                    new Position(123, 147, true), new Position(123, 146, true), new Position(123, 146, true)},
                    {new Position(135, 123, true), new Position(80, 149, false), new Position(78, 141, false), new Position(81, 144, false),
                    new Position(120, 147, true), new Position(120, 146, true), new Position(120, 146, true)},
                    {new Position(139, 127, true), new Position(82, 151, false), new Position(80, 151, false), new Position(84, 147, false),
                    new Position(126, 147, true), new Position(126, 146, true), new Position(126, 146, true)},
                    {new Position(131, 119, true), new Position(121, 125, true), new Position(27, 137, true), new Position(75, 153, false),
                    new Position(120, 147, true), new Position(120, 146, true), new Position(120, 146, true)},
                    {new Position(131, 120, true), new Position(81, 150, false), new Position(78, 141, false), new Position(77, 155, false),
                    new Position(121, 147, true), new Position(121, 146, true), new Position(121, 146, true)},
                    {new Position(131, 120, true), new Position(81, 150, false), new Position(78, 141, false), new Position(77, 155, false),
                    new Position(121, 147, true), new Position(121, 146, true), new Position(121, 146, true)},
                    {new Position(131, 120, true), new Position(81, 150, false), new Position(78, 141, false), new Position(77, 155, false),
                    new Position(121, 147, true), new Position(121, 146, true), new Position(121, 146, true)},
                    {new Position(135, 123, true), new Position(35, 137, true), new Position(77, 140, false), new Position(77, 155, false),
                    new Position(118, 147, true), new Position(118, 146, true), new Position(118, 146, true)},
                    {new Position(131, 120, true), new Position(81, 150, false), new Position(78, 141, false), new Position(77, 155, false),
                    new Position(121, 147, true), new Position(121, 146, true), new Position(121, 146, true)},
                    {new Position(139, 127, true), new Position(77, 159, false), new Position(78, 141, false), new Position(79, 157, false),
                    new Position(127, 147, true), new Position(127, 146, true), new Position(127, 146, true)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{28}, null, null, (Position[][]) null, 'M', 28),
                    new Position[][]{{new Position(89, 105, true)}, {new Position(139, 81, true)}, {new Position(131, 84, true)},
                    {new Position(145, 85, true)}, {new Position(137, 75, true)}, {new Position(137, 74, true)}, {new Position(131, 84, true)},
                    {new Position(131, 84, true)}, {new Position(158, 108, true)}, {new Position(158, 108, true)}, {new Position(158, 108, true)},
                    {new Position(149, 84, true)}, {new Position(141, 78, true)}, {new Position(150, 71, true)}, {new Position(152, 96, true)},
                    {new Position(152, 95, true)}, {new Position(155, 99, true)}, {new Position(151, 88, true)}, {new Position(155, 99, true)},
                    {new Position(152, 96, true)}, {new Position(152, 96, true)}, {new Position(151, 87, true)}, {new Position(152, 96, true)},
                    {new Position(155, 99, true)}, {new Position(141, 88, true)}, {new Position(147, 90, true)}, {new Position(137, 85, true)}},
                    '\0', -1),
                    new Node(163, 145, 6,
                    new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 25, 26, 27,
                    29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 46, 47, 48, 49},
                    new Node(27, 15, 6,
                    new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 25, 26, 30,
                    31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 46, 47, 48, 49},
                    new Node(69, 93, 16, new int[]{6, 16, 17, 30, 31, 32, 33, 36, 37, 38},
                    new Node(143, 63, 13, new int[]{6, 16, 17, 32, 33, 36, 37, 38},
                    new Node(144, 100, 16, new int[]{6, 16, 17},
                    new Node(-1, -1, -1, new int[]{6}, null, null, (Position[][]) null, 'C', 6),
                    new Node(176, 83, 6, new int[]{16, 17},
                    new Node(-1, -1, -1, new int[]{16}, null, null, (Position[][]) null, 'G', 16),
                    new Node(-1, -1, -1, new int[]{17}, null, null, (Position[][]) null, 'G', 17), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(45, 80, 3, new int[]{32, 33, 36, 37, 38},
                    new Node(94, 118, 5, new int[]{32, 36, 37},
                    new Node(-1, -1, -1, new int[]{32}, null, null, (Position[][]) null, 'O', 32),
                    new Node(13, 146, 3, new int[]{36, 37},
                    new Node(-1, -1, -1, new int[]{36}, null, null, (Position[][]) null, 'Q', 36),
                    new Node(-1, -1, -1, new int[]{37}, null, null, (Position[][]) null, 'Q', 37), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(90, 125, true), new Position(93, 119, true)}}, '\0', -1),
                    new Node(100, 119, 6, new int[]{33, 38},
                    new Node(-1, -1, -1, new int[]{33}, null, null, (Position[][]) null, 'O', 33),
                    new Node(-1, -1, -1, new int[]{38}, null, null, (Position[][]) null, 'Q', 38), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(169, 55, true), new Position(143, 155, true)},
                    {new Position(169, 55, true), new Position(169, 55, true)}, {new Position(93, 119, false), new Position(13, 45, false)}}, '\0',
                    -1), (Position[][]) null, '\0', -1),
                    new Node(128, 136, 4, new int[]{30, 31},
                    new Node(-1, -1, -1, new int[]{31}, null, null, (Position[][]) null, 'N', 31),
                    new Node(-1, -1, -1, new int[]{30}, null, null, (Position[][]) null, 'N', 30), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(106, 114, 5,
                    new int[]{2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 25, 26, 34, 35, 39, 40,
                    46, 47, 48, 49},
                    new Node(82, 143, 10, new int[]{13, 14, 15, 22, 25, 26, 34, 35, 39, 40},
                    new Node(101, 59, 14, new int[]{14, 15, 22, 34, 35},
                    new Node(72, 23, 19, new int[]{14, 15, 22},
                    new Node(-1, -1, -1, new int[]{22}, null, null, (Position[][]) null, 'I', 22),
                    new Node(40, 173, 4, new int[]{14, 15},
                    new Node(-1, -1, -1, new int[]{15}, null, null, (Position[][]) null, 'F', 15),
                    new Node(-1, -1, -1, new int[]{14}, null, null, (Position[][]) null, 'F', 14), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(114, 84, 5, new int[]{34, 35},
                    new Node(-1, -1, -1, new int[]{35}, null, null, (Position[][]) null, 'P', 35),
                    new Node(-1, -1, -1, new int[]{34}, null, null, (Position[][]) null, 'P', 34), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(91, 27, 13, new int[]{13, 25, 26, 39, 40},
                    new Node(-1, -1, -1, new int[]{26}, null, null, (Position[][]) null, 'L', 26),
                    new Node(61, 14, 11, new int[]{13, 25, 39, 40},
                    new Node(-1, -1, -1, new int[]{25}, null, null, (Position[][]) null, 'K', 25),
                    new Node(102, 55, 14, new int[]{13, 39, 40},
                    new Node(-1, -1, -1, new int[]{13}, null, null, (Position[][]) null, 'E', 13),
                    new Node(85, 108, 6, new int[]{39, 40},
                    new Node(-1, -1, -1, new int[]{40}, null, null, (Position[][]) null, 'R', 40),
                    new Node(-1, -1, -1, new int[]{39}, null, null, (Position[][]) null, 'R', 39), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1),
                    new Node(70, 160, 7, new int[]{2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 18, 19, 20, 21, 46, 47, 48, 49},
                    new Node(48, 134, 4, new int[]{18, 19, 20, 21},
                    new Node(4, 85, 4, new int[]{20, 21},
                    new Node(-1, -1, -1, new int[]{21}, null, null, (Position[][]) null, 'H', 21),
                    new Node(-1, -1, -1, new int[]{20}, null, null, (Position[][]) null, 'H', 20), (Position[][]) null, '\0', -1),
                    new Node(54, 75, 4, new int[]{18, 19},
                    new Node(-1, -1, -1, new int[]{19}, null, null, (Position[][]) null, 'H', 19),
                    new Node(-1, -1, -1, new int[]{18}, null, null, (Position[][]) null, 'H', 18), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(42, 18, true), new Position(42, 18, true)}, {new Position(47, 131, true), new Position(47, 131, true)}},
                    '\0', -1),
                    new Node(133, 59, 6, new int[]{2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 46, 47, 48, 49},
                    new Node(87, 79, 7, new int[]{2, 3, 4, 5, 11, 46, 47, 48, 49},
                    new Node(-1, -1, -1, new int[]{11}, null, null, (Position[][]) null, 'D', 11),
                    new Node(145, 119, 6, new int[]{2, 3, 4, 5, 46, 47, 48, 49},
                    new Node(54, 44, 5, new int[]{2, 4, 5, 46, 47, 48, 49},
                    new Node(61, 14, 12, new int[]{2, 4, 5, 47, 48, 49},
                    new Node(117, 77, 5, new int[]{47, 48, 49},
                    new Node(-1, -1, -1, new int[]{47}, null, null, (Position[][]) null, 'U', 47),
                    new Node(121, 8, 4, new int[]{48, 49},
                    new Node(-1, -1, -1, new int[]{49}, null, null, (Position[][]) null, 'U', 49),
                    new Node(-1, -1, -1, new int[]{48}, null, null, (Position[][]) null, 'U', 48), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(118, 10, true), new Position(117, 77, true)}}, '\0', -1),
                    new Node(39, 99, 5, new int[]{2, 4, 5},
                    new Node(-1, -1, -1, new int[]{4}, null, null, (Position[][]) null, 'B', 4),
                    new Node(79, 45, 3, new int[]{2, 5}, new Node(-1, -1, -1, new int[]{5}, null, null, (Position[][]) null, 'B', 5),
                    new Node(-1, -1, -1, new int[]{2}, null, null, (Position[][]) null, 'B', 2), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(39, 99, true), new Position(39, 39, true)}}, '\0', -1), (Position[][]) null, '\0', -1),
                    new Node(-1, -1, -1, new int[]{46}, null, null, (Position[][]) null, 'U', 46),
                    new Position[][]{{new Position(112, 71, true)}, {new Position(113, 60, true)}, {new Position(115, 71, true)},
                    {new Position(48, 43, true)}, {new Position(54, 40, true)}, {new Position(54, 40, true)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{3}, null, null, (Position[][]) null, 'B', 3),
                    new Position[][]{{new Position(144, 119, true)}, {new Position(41, 41, true)}, {new Position(145, 119, true)},
                    {new Position(89, 116, false)}, {new Position(128, 116, true)}, {new Position(61, 12, true)}, {new Position(63, 14, true)}},
                    '\0', -1),
                    new Position[][]{{new Position(41, 88, true), new Position(41, 86, true), new Position(114, 61, false), new Position(40, 91, true),
                    new Position(38, 71, true), new Position(57, 22, false), new Position(61, 17, false), new Position(63, 19, false)}}, '\0', -1),
                    new Node(58, 46, 5, new int[]{7, 8, 9, 10, 12},
                    new Node(-1, -1, -1, new int[]{9}, null, null, (Position[][]) null, 'D', 9),
                    new Node(152, 48, 4, new int[]{7, 8, 10, 12},
                    new Node(93, 73, 3, new int[]{7, 10, 12},
                    new Node(25, 5, 2, new int[]{7, 12},
                    new Node(-1, -1, -1, new int[]{12}, null, null, (Position[][]) null, 'D', 12),
                    new Node(-1, -1, -1, new int[]{7}, null, null, (Position[][]) null, 'D', 7), (Position[][]) null, '\0', -1),
                    new Node(-1, -1, -1, new int[]{10}, null, null, (Position[][]) null, 'D', 10),
                    new Position[][]{{new Position(76, 51, true)}, {new Position(140, 40, false)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{8}, null, null, (Position[][]) null, 'D', 8),
                    new Position[][]{{new Position(151, 49, true)}, {new Position(148, 52, true)}, {new Position(139, 21, true)}}, '\0', -1),
                    new Position[][]{{new Position(58, 46, true), new Position(148, 52, true), new Position(59, 47, true), new Position(52, 52, true)}},
                    '\0', -1),
                    new Position[][]{{new Position(128, 67, true), new Position(134, 65, true), new Position(76, 84, false), new Position(126, 65, true),
                    new Position(128, 67, true)},
                    {new Position(131, 67, true), new Position(141, 59, true), new Position(85, 79, false), new Position(129, 65, true),
                    new Position(131, 67, true)},
                    {new Position(127, 60, true), new Position(136, 63, true), new Position(116, 63, true), new Position(124, 60, true),
                    new Position(126, 59, true)},
                    {new Position(131, 69, true), new Position(139, 61, true), new Position(82, 85, false), new Position(126, 70, true),
                    new Position(132, 70, true)},
                    {new Position(38, 71, true), new Position(141, 58, true), new Position(133, 59, true), new Position(36, 69, true),
                    new Position(137, 62, true)},
                    {new Position(135, 49, true), new Position(140, 59, true), new Position(88, 74, false), new Position(132, 52, true),
                    new Position(136, 63, true)},
                    {new Position(57, 20, true), new Position(131, 63, true), new Position(57, 17, true), new Position(57, 23, true),
                    new Position(57, 22, true)},
                    {new Position(61, 15, true), new Position(141, 59, true), new Position(61, 12, true), new Position(61, 14, true),
                    new Position(61, 17, true)},
                    {new Position(63, 17, true), new Position(133, 40, true), new Position(63, 14, true), new Position(63, 16, true),
                    new Position(63, 19, true)}}, '\0', -1),
                    new Position[][]{{new Position(128, 67, false), new Position(131, 67, false), new Position(126, 59, false),
                    new Position(130, 68, false), new Position(64, 100, false), new Position(66, 100, false), new Position(59, 102, false),
                    new Position(62, 101, false), new Position(48, 103, false), new Position(62, 101, false), new Position(136, 11, false),
                    new Position(50, 101, false), new Position(54, 106, false), new Position(60, 102, false)},
                    {new Position(67, 17, true), new Position(64, 14, true), new Position(48, 108, false), new Position(66, 18, true),
                    new Position(70, 23, true), new Position(70, 20, true), new Position(70, 20, true), new Position(70, 22, true),
                    new Position(69, 24, true), new Position(70, 25, true), new Position(68, 152, true), new Position(50, 100, false),
                    new Position(69, 147, true), new Position(60, 101, false)},
                    {new Position(61, 159, true), new Position(59, 160, true), new Position(58, 153, true), new Position(60, 18, true),
                    new Position(66, 25, true), new Position(68, 24, true), new Position(64, 20, true), new Position(72, 26, true),
                    new Position(63, 24, true), new Position(67, 28, true), new Position(61, 155, true), new Position(61, 151, true),
                    new Position(63, 151, true), new Position(57, 105, false)},
                    {new Position(59, 159, true), new Position(57, 160, true), new Position(56, 153, true), new Position(58, 161, true),
                    new Position(71, 25, true), new Position(71, 22, true), new Position(69, 20, true), new Position(71, 24, true),
                    new Position(68, 24, true), new Position(71, 27, true), new Position(60, 156, true), new Position(59, 151, true),
                    new Position(61, 151, true), new Position(56, 153, true)}}, '\0', -1),
                    new Position[][]{{new Position(104, 104, true), new Position(115, 102, true), new Position(108, 101, true),
                    new Position(110, 107, true), new Position(123, 63, true), new Position(126, 63, true), new Position(115, 59, true),
                    new Position(116, 67, true), new Position(110, 56, true), new Position(121, 64, true), new Position(109, 101, true),
                    new Position(109, 86, true), new Position(65, 151, false), new Position(65, 150, false), new Position(106, 59, true),
                    new Position(57, 20, false), new Position(106, 59, true), new Position(105, 89, true)},
                    {new Position(106, 132, true), new Position(119, 113, true), new Position(114, 111, true), new Position(113, 132, true),
                    new Position(123, 67, true), new Position(126, 67, true), new Position(115, 63, true), new Position(118, 66, true),
                    new Position(45, 96, false), new Position(121, 68, true), new Position(118, 66, true), new Position(70, 23, false),
                    new Position(64, 23, false), new Position(69, 23, false), new Position(94, 139, true), new Position(57, 20, false),
                    new Position(69, 151, true), new Position(58, 96, false)},
                    {new Position(108, 126, true), new Position(119, 113, true), new Position(112, 112, true), new Position(114, 120, true),
                    new Position(123, 66, true), new Position(126, 66, true), new Position(115, 62, true), new Position(116, 67, true),
                    new Position(60, 151, true), new Position(121, 67, true), new Position(111, 101, true), new Position(112, 65, true),
                    new Position(63, 23, false), new Position(68, 23, false), new Position(99, 63, true), new Position(57, 21, false),
                    new Position(63, 151, true), new Position(97, 62, true)},
                    {new Position(108, 117, true), new Position(106, 29, true), new Position(112, 112, true), new Position(114, 120, true),
                    new Position(76, 23, true), new Position(77, 24, true), new Position(111, 43, true), new Position(77, 26, true),
                    new Position(98, 33, true), new Position(79, 26, true), new Position(120, 34, true), new Position(114, 25, true),
                    new Position(102, 102, true), new Position(116, 39, true), new Position(102, 37, true), new Position(61, 151, true),
                    new Position(99, 35, true), new Position(101, 94, true)},
                    {new Position(59, 122, false), new Position(120, 112, true), new Position(50, 114, false), new Position(61, 122, false),
                    new Position(121, 82, true), new Position(126, 80, true), new Position(115, 84, true), new Position(113, 85, true),
                    new Position(47, 80, false), new Position(119, 83, true), new Position(114, 96, true), new Position(108, 95, true),
                    new Position(56, 62, false), new Position(112, 84, true), new Position(101, 93, true), new Position(57, 59, false),
                    new Position(101, 93, true), new Position(101, 93, true)},
                    {new Position(94, 29, true), new Position(106, 29, true), new Position(86, 14, true), new Position(101, 36, true),
                    new Position(75, 23, true), new Position(76, 24, true), new Position(111, 43, true), new Position(76, 26, true),
                    new Position(98, 33, true), new Position(79, 26, true), new Position(120, 34, true), new Position(114, 25, true),
                    new Position(63, 149, false), new Position(116, 39, true), new Position(102, 37, true), new Position(93, 35, true),
                    new Position(99, 35, true), new Position(101, 94, true)},
                    {new Position(60, 159, true), new Position(119, 127, true), new Position(51, 114, false), new Position(59, 161, true),
                    new Position(58, 112, false), new Position(60, 159, true), new Position(56, 112, false), new Position(63, 153, true),
                    new Position(45, 113, false), new Position(59, 158, true), new Position(115, 135, true), new Position(106, 144, true),
                    new Position(61, 20, false), new Position(66, 20, false), new Position(60, 159, true), new Position(57, 20, false),
                    new Position(64, 154, true), new Position(57, 156, true)},
                    {new Position(108, 129, true), new Position(119, 121, true), new Position(48, 108, false), new Position(114, 121, true),
                    new Position(52, 157, true), new Position(61, 156, true), new Position(49, 155, true), new Position(51, 156, true),
                    new Position(58, 151, true), new Position(52, 157, true), new Position(115, 120, true), new Position(106, 128, true),
                    new Position(109, 128, true), new Position(65, 16, false), new Position(58, 158, true), new Position(59, 151, true),
                    new Position(61, 151, true), new Position(52, 157, true)},
                    {new Position(59, 121, false), new Position(67, 118, false), new Position(60, 115, false), new Position(62, 121, false),
                    new Position(58, 112, false), new Position(67, 108, false), new Position(56, 112, false), new Position(58, 110, false),
                    new Position(45, 113, false), new Position(60, 112, false), new Position(114, 114, true), new Position(67, 20, false),
                    new Position(75, 19, false), new Position(74, 18, false), new Position(56, 163, true), new Position(57, 20, false),
                    new Position(55, 162, true), new Position(63, 17, false)},
                    {new Position(106, 112, true), new Position(121, 119, true), new Position(52, 112, false), new Position(61, 120, false),
                    new Position(119, 96, true), new Position(123, 98, true), new Position(57, 110, false), new Position(107, 111, true),
                    new Position(45, 110, false), new Position(120, 97, true), new Position(115, 112, true), new Position(105, 112, true),
                    new Position(108, 112, true), new Position(65, 16, false), new Position(105, 112, true), new Position(56, 16, false),
                    new Position(105, 112, true), new Position(48, 161, true)}}, '\0', -1),
                    new Position[][]{{new Position(86, 78, true), new Position(96, 77, true), new Position(47, 47, false), new Position(86, 83, true),
                    new Position(121, 85, true), new Position(126, 87, true), new Position(115, 83, true), new Position(113, 84, true),
                    new Position(110, 80, true), new Position(119, 86, true), new Position(12, 15, true), new Position(73, 151, false),
                    new Position(72, 151, false), new Position(118, 86, true), new Position(108, 86, true), new Position(75, 24, false),
                    new Position(71, 150, false), new Position(72, 151, false), new Position(10, 20, true), new Position(76, 25, false),
                    new Position(83, 152, false), new Position(80, 151, false), new Position(76, 108, true), new Position(47, 55, false),
                    new Position(102, 87, true), new Position(57, 31, false), new Position(97, 88, true), new Position(98, 91, true)},
                    {new Position(148, 93, false), new Position(16, 16, true), new Position(147, 93, false), new Position(149, 92, false),
                    new Position(114, 67, true), new Position(143, 59, true), new Position(149, 93, false), new Position(105, 65, true),
                    new Position(144, 99, false), new Position(111, 67, true), new Position(135, 103, false), new Position(135, 103, false),
                    new Position(135, 103, false), new Position(59, 103, true), new Position(64, 101, true), new Position(77, 25, false),
                    new Position(63, 159, false), new Position(87, 23, false), new Position(135, 103, false), new Position(87, 23, false),
                    new Position(132, 115, false), new Position(135, 103, false), new Position(137, 104, false), new Position(135, 103, false),
                    new Position(142, 99, false), new Position(135, 103, false), new Position(143, 99, false), new Position(141, 99, false)},
                    {new Position(160, 93, false), new Position(160, 92, false), new Position(150, 102, false), new Position(160, 93, false),
                    new Position(117, 66, true), new Position(120, 66, true), new Position(139, 132, false), new Position(106, 60, true),
                    new Position(146, 103, false), new Position(114, 66, true), new Position(140, 107, false), new Position(140, 107, false),
                    new Position(140, 107, false), new Position(66, 100, true), new Position(68, 101, true), new Position(63, 156, false),
                    new Position(63, 156, false), new Position(140, 107, false), new Position(140, 107, false), new Position(140, 107, false),
                    new Position(138, 114, false), new Position(140, 107, false), new Position(140, 107, false), new Position(140, 107, false),
                    new Position(103, 63, true), new Position(140, 107, false), new Position(103, 63, true), new Position(143, 103, false)},
                    {new Position(60, 159, true), new Position(42, 19, true), new Position(57, 153, true), new Position(58, 18, true),
                    new Position(65, 25, true), new Position(65, 22, true), new Position(62, 93, false), new Position(63, 26, true),
                    new Position(53, 96, false), new Position(64, 26, true), new Position(110, 63, false), new Position(63, 23, true),
                    new Position(111, 65, false), new Position(33, 13, true), new Position(36, 15, true), new Position(47, 71, false),
                    new Position(30, 15, true), new Position(96, 100, false), new Position(107, 95, false), new Position(72, 96, false),
                    new Position(52, 20, true), new Position(113, 121, false), new Position(48, 20, true), new Position(105, 112, false),
                    new Position(61, 156, true), new Position(50, 100, false), new Position(61, 151, true), new Position(60, 90, false)},
                    {new Position(59, 159, true), new Position(42, 19, true), new Position(26, 14, true), new Position(58, 18, true),
                    new Position(56, 25, true), new Position(61, 24, true), new Position(62, 93, false), new Position(64, 28, true),
                    new Position(51, 94, false), new Position(64, 27, true), new Position(109, 62, false), new Position(54, 23, true),
                    new Position(110, 64, false), new Position(27, 18, true), new Position(27, 17, true), new Position(15, 15, true),
                    new Position(26, 18, true), new Position(101, 101, false), new Position(107, 95, false), new Position(70, 94, false),
                    new Position(52, 20, true), new Position(43, 16, true), new Position(44, 20, true), new Position(105, 112, false),
                    new Position(60, 156, true), new Position(57, 89, false), new Position(61, 151, true), new Position(60, 90, false)},
                    {new Position(136, 67, false), new Position(142, 58, false), new Position(137, 58, false), new Position(138, 70, false),
                    new Position(11, 22, true), new Position(12, 16, true), new Position(12, 16, true), new Position(151, 68, false),
                    new Position(144, 74, false), new Position(11, 22, true), new Position(137, 59, false), new Position(137, 59, false),
                    new Position(137, 59, false), new Position(57, 103, true), new Position(56, 101, true), new Position(76, 25, false),
                    new Position(75, 24, false), new Position(90, 23, false), new Position(137, 67, false), new Position(90, 23, false),
                    new Position(65, 156, false), new Position(135, 98, false), new Position(71, 112, true), new Position(137, 77, false),
                    new Position(97, 82, true), new Position(137, 59, false), new Position(92, 75, true), new Position(135, 48, false)},
                    {new Position(149, 72, false), new Position(148, 64, false), new Position(141, 45, false), new Position(152, 72, false),
                    new Position(161, 64, false), new Position(14, 18, true), new Position(152, 96, false), new Position(158, 67, false),
                    new Position(151, 73, false), new Position(162, 63, false), new Position(151, 74, false), new Position(151, 74, false),
                    new Position(151, 74, false), new Position(65, 100, true), new Position(157, 68, false), new Position(156, 68, false),
                    new Position(67, 28, false), new Position(151, 74, false), new Position(151, 74, false), new Position(151, 74, false),
                    new Position(148, 94, false), new Position(151, 74, false), new Position(148, 94, false), new Position(151, 74, false),
                    new Position(151, 74, false), new Position(151, 74, false), new Position(151, 74, false), new Position(151, 74, false)},
                    {new Position(139, 67, false), new Position(142, 58, false), new Position(137, 54, false), new Position(142, 72, false),
                    new Position(12, 23, true), new Position(12, 16, true), new Position(118, 155, false), new Position(12, 25, true),
                    new Position(144, 70, false), new Position(12, 23, true), new Position(137, 55, false), new Position(109, 144, false),
                    new Position(109, 144, false), new Position(60, 102, true), new Position(60, 101, true), new Position(79, 24, false),
                    new Position(59, 156, false), new Position(109, 144, false), new Position(141, 74, false), new Position(94, 23, false),
                    new Position(111, 144, false), new Position(109, 144, false), new Position(62, 114, true), new Position(141, 78, false),
                    new Position(143, 71, false), new Position(137, 55, false), new Position(94, 81, true), new Position(143, 72, false)},
                    {new Position(147, 71, false), new Position(151, 68, false), new Position(141, 51, false), new Position(148, 71, false),
                    new Position(125, 158, false), new Position(12, 16, true), new Position(118, 155, false), new Position(155, 64, false),
                    new Position(148, 70, false), new Position(11, 22, true), new Position(141, 51, false), new Position(112, 139, false),
                    new Position(112, 138, false), new Position(60, 102, true), new Position(60, 101, true), new Position(73, 22, false),
                    new Position(73, 22, false), new Position(112, 138, false), new Position(141, 64, false), new Position(141, 51, false),
                    new Position(112, 145, false), new Position(112, 138, false), new Position(138, 103, false), new Position(141, 79, false),
                    new Position(147, 71, false), new Position(141, 51, false), new Position(148, 71, false), new Position(146, 71, false)},
                    {new Position(149, 72, false), new Position(148, 64, false), new Position(141, 39, false), new Position(152, 72, false),
                    new Position(161, 64, false), new Position(14, 18, true), new Position(152, 96, false), new Position(158, 67, false),
                    new Position(151, 73, false), new Position(137, 149, false), new Position(151, 74, false), new Position(119, 139, false),
                    new Position(119, 138, false), new Position(65, 100, true), new Position(157, 68, false), new Position(156, 68, false),
                    new Position(67, 28, false), new Position(119, 138, false), new Position(151, 74, false), new Position(151, 74, false),
                    new Position(119, 142, false), new Position(119, 138, false), new Position(148, 94, false), new Position(151, 74, false),
                    new Position(151, 74, false), new Position(151, 74, false), new Position(151, 74, false), new Position(151, 74, false)}}, '\0',
                    -1),
                    new Node(37, 130, 4, new int[]{27, 29},
                    new Node(-1, -1, -1, new int[]{29}, null, null, (Position[][]) null, 'M', 29),
                    new Node(-1, -1, -1, new int[]{27}, null, null, (Position[][]) null, 'M', 27), (Position[][]) null, '\0', -1),
                    new Position[][]{{new Position(157, 125, true), new Position(50, 159, false)},
                    {new Position(90, 16, false), new Position(90, 16, false)}, {new Position(151, 113, true), new Position(129, 59, true)},
                    {new Position(158, 125, true), new Position(137, 71, true)}, {new Position(86, 86, true), new Position(85, 86, true)},
                    {new Position(70, 82, true), new Position(69, 83, true)}, {new Position(73, 81, true), new Position(71, 83, true)},
                    {new Position(65, 82, true), new Position(62, 83, true)}, {new Position(65, 86, true), new Position(89, 26, false)},
                    {new Position(61, 78, true), new Position(59, 76, true)}, {new Position(67, 86, true), new Position(70, 83, true)},
                    {new Position(127, 83, true), new Position(118, 82, true)}, {new Position(127, 83, true), new Position(125, 82, true)},
                    {new Position(127, 83, true), new Position(118, 82, true)}, {new Position(93, 21, false), new Position(90, 23, false)},
                    {new Position(92, 22, false), new Position(88, 23, false)}, {new Position(164, 134, true), new Position(115, 143, false)},
                    {new Position(154, 113, true), new Position(151, 122, true)}, {new Position(56, 62, true), new Position(53, 64, true)},
                    {new Position(151, 113, true), new Position(151, 115, true)}, {new Position(127, 83, true), new Position(118, 82, true)},
                    {new Position(129, 85, true), new Position(128, 84, true)}, {new Position(127, 83, true), new Position(118, 82, true)},
                    {new Position(152, 113, true), new Position(151, 115, true)}, {new Position(151, 113, true), new Position(151, 115, true)},
                    {new Position(78, 83, true), new Position(78, 86, true)}, {new Position(89, 85, true), new Position(79, 86, true)},
                    {new Position(145, 92, true), new Position(88, 22, false)}, {new Position(137, 92, true), new Position(135, 90, true)},
                    {new Position(81, 82, true), new Position(76, 84, true)}, {new Position(79, 82, true), new Position(76, 84, true)},
                    {new Position(86, 82, true), new Position(77, 84, true)}, {new Position(145, 92, true), new Position(81, 19, false)},
                    {new Position(139, 84, true), new Position(128, 91, true)}, {new Position(145, 90, true), new Position(57, 156, false)},
                    {new Position(136, 86, true), new Position(133, 75, true)}, {new Position(145, 89, true), new Position(51, 152, false)},
                    {new Position(144, 90, true), new Position(52, 157, false)}}, '\0', -1),
                    new Position[][]{{new Position(20, 27, true), new Position(22, 32, true), new Position(150, 136, false), new Position(22, 33, true),
                    new Position(121, 85, false), new Position(24, 28, true), new Position(22, 26, true), new Position(21, 25, true),
                    new Position(22, 35, true), new Position(22, 27, true), new Position(22, 33, true), new Position(23, 26, true),
                    new Position(23, 26, true), new Position(21, 25, true), new Position(97, 61, false), new Position(100, 60, false),
                    new Position(26, 26, true), new Position(22, 28, true), new Position(149, 137, false), new Position(22, 22, true),
                    new Position(23, 26, true), new Position(22, 32, true), new Position(22, 29, true), new Position(41, 29, true),
                    new Position(90, 36, false), new Position(151, 136, false), new Position(150, 136, false), new Position(53, 101, false),
                    new Position(63, 84, false), new Position(131, 122, false), new Position(131, 115, false), new Position(53, 101, false),
                    new Position(57, 93, false), new Position(88, 63, false), new Position(23, 27, true), new Position(131, 115, false),
                    new Position(22, 29, true), new Position(133, 123, false), new Position(22, 26, true), new Position(26, 26, true)},
                    {new Position(20, 27, true), new Position(23, 33, true), new Position(16, 20, true), new Position(22, 33, true),
                    new Position(87, 84, false), new Position(25, 29, true), new Position(23, 27, true), new Position(21, 25, true),
                    new Position(23, 36, true), new Position(22, 27, true), new Position(23, 34, true), new Position(24, 55, true),
                    new Position(23, 26, true), new Position(21, 25, true), new Position(135, 103, true), new Position(140, 107, true),
                    new Position(25, 25, true), new Position(22, 28, true), new Position(78, 29, false), new Position(22, 22, true),
                    new Position(24, 55, true), new Position(25, 63, true), new Position(84, 35, false), new Position(137, 86, true),
                    new Position(133, 74, true), new Position(24, 76, true), new Position(21, 78, true), new Position(87, 80, false),
                    new Position(151, 74, true), new Position(27, 27, true), new Position(18, 22, true), new Position(87, 80, false),
                    new Position(88, 79, false), new Position(151, 74, true), new Position(23, 27, true), new Position(18, 22, true),
                    new Position(23, 30, true), new Position(19, 23, true), new Position(24, 55, true), new Position(25, 25, true)},
                    {new Position(20, 27, true), new Position(24, 34, true), new Position(16, 20, true), new Position(22, 33, true),
                    new Position(25, 92, true), new Position(27, 31, true), new Position(26, 30, true), new Position(21, 25, true),
                    new Position(24, 37, true), new Position(22, 27, true), new Position(24, 35, true), new Position(24, 27, true),
                    new Position(24, 27, true), new Position(21, 25, true), new Position(135, 103, true), new Position(140, 107, true),
                    new Position(26, 26, true), new Position(22, 28, true), new Position(77, 24, false), new Position(22, 22, true),
                    new Position(24, 27, true), new Position(28, 70, true), new Position(24, 31, true), new Position(129, 77, true),
                    new Position(128, 80, true), new Position(28, 88, true), new Position(26, 90, true), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(27, 27, true), new Position(18, 22, true), new Position(137, 55, true),
                    new Position(141, 51, true), new Position(151, 74, true), new Position(23, 27, true), new Position(18, 22, true),
                    new Position(23, 30, true), new Position(19, 23, true), new Position(24, 28, true), new Position(26, 26, true)},
                    {new Position(142, 67, false), new Position(144, 64, false), new Position(138, 64, false), new Position(143, 66, false),
                    new Position(141, 86, false), new Position(70, 82, false), new Position(73, 80, false), new Position(65, 77, false),
                    new Position(65, 86, false), new Position(53, 86, false), new Position(68, 87, false), new Position(131, 84, false),
                    new Position(131, 84, false), new Position(131, 84, false), new Position(100, 20, true), new Position(97, 18, true),
                    new Position(167, 130, false), new Position(155, 99, false), new Position(58, 59, false), new Position(62, 60, false),
                    new Position(131, 84, false), new Position(135, 84, false), new Position(131, 84, false), new Position(6, 106, true),
                    new Position(40, 133, false), new Position(158, 108, false), new Position(152, 87, false), new Position(79, 84, false),
                    new Position(91, 85, false), new Position(150, 88, false), new Position(147, 90, false), new Position(81, 82, false),
                    new Position(79, 82, false), new Position(86, 82, false), new Position(150, 88, false), new Position(143, 87, false),
                    new Position(148, 90, false), new Position(139, 82, false), new Position(149, 90, false), new Position(147, 90, false)},
                    {new Position(15, 112, true), new Position(31, 121, true), new Position(15, 112, true), new Position(15, 112, true),
                    new Position(86, 98, false), new Position(125, 59, true), new Position(127, 61, true), new Position(115, 61, true),
                    new Position(115, 61, true), new Position(47, 84, false), new Position(124, 58, true), new Position(18, 116, true),
                    new Position(92, 134, false), new Position(93, 127, false), new Position(142, 99, true), new Position(144, 103, true),
                    new Position(124, 58, true), new Position(115, 61, true), new Position(116, 61, true), new Position(115, 61, true),
                    new Position(94, 115, false), new Position(31, 121, true), new Position(86, 98, false), new Position(131, 63, true),
                    new Position(128, 66, true), new Position(115, 61, true), new Position(69, 17, false), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(31, 121, true), new Position(92, 137, false), new Position(137, 55, true),
                    new Position(141, 51, true), new Position(151, 74, true), new Position(31, 121, true), new Position(31, 121, true),
                    new Position(104, 59, true), new Position(56, 84, false), new Position(104, 59, true), new Position(58, 84, false)},
                    {new Position(18, 115, true), new Position(22, 115, true), new Position(16, 113, true), new Position(18, 115, true),
                    new Position(28, 121, true), new Position(123, 63, true), new Position(125, 46, true), new Position(115, 59, true),
                    new Position(118, 66, true), new Position(56, 87, false), new Position(121, 64, true), new Position(21, 115, true),
                    new Position(18, 115, true), new Position(18, 115, true), new Position(136, 103, true), new Position(140, 107, true),
                    new Position(125, 22, true), new Position(122, 19, true), new Position(117, 60, true), new Position(116, 60, true),
                    new Position(18, 115, true), new Position(18, 115, true), new Position(18, 115, true), new Position(133, 74, true),
                    new Position(131, 76, true), new Position(117, 61, true), new Position(18, 115, true), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(18, 115, true), new Position(18, 115, true), new Position(137, 55, true),
                    new Position(141, 51, true), new Position(151, 74, true), new Position(21, 115, true), new Position(18, 115, true),
                    new Position(18, 115, true), new Position(16, 113, true), new Position(18, 115, true), new Position(22, 115, true)},
                    {new Position(16, 114, true), new Position(33, 120, true), new Position(16, 114, true), new Position(16, 114, true),
                    new Position(35, 122, true), new Position(119, 54, true), new Position(126, 55, true), new Position(58, 86, false),
                    new Position(116, 52, true), new Position(50, 86, false), new Position(121, 59, true), new Position(17, 112, true),
                    new Position(86, 131, false), new Position(89, 126, false), new Position(138, 101, true), new Position(141, 106, true),
                    new Position(120, 55, true), new Position(117, 52, true), new Position(117, 52, true), new Position(118, 53, true),
                    new Position(90, 111, false), new Position(35, 122, true), new Position(79, 93, false), new Position(134, 72, true),
                    new Position(126, 68, true), new Position(117, 52, true), new Position(104, 57, true), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(101, 57, true), new Position(51, 158, false), new Position(137, 55, true),
                    new Position(141, 51, true), new Position(151, 74, true), new Position(35, 122, true), new Position(16, 114, true),
                    new Position(97, 57, true), new Position(57, 86, false), new Position(93, 57, true), new Position(96, 57, true)},
                    {new Position(108, 117, true), new Position(119, 113, true), new Position(52, 112, false), new Position(114, 120, true),
                    new Position(95, 147, true), new Position(123, 61, true), new Position(126, 61, true), new Position(115, 57, true),
                    new Position(116, 67, true), new Position(52, 103, false), new Position(121, 62, true), new Position(94, 141, true),
                    new Position(13, 65, true), new Position(59, 59, false), new Position(135, 103, true), new Position(140, 107, true),
                    new Position(119, 61, true), new Position(108, 86, true), new Position(55, 31, false), new Position(114, 59, true),
                    new Position(70, 20, false), new Position(13, 65, true), new Position(69, 20, false), new Position(127, 83, true),
                    new Position(118, 82, true), new Position(104, 100, true), new Position(103, 99, true), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(104, 59, true), new Position(52, 60, false), new Position(109, 144, true),
                    new Position(112, 138, true), new Position(119, 138, true), new Position(106, 57, true), new Position(52, 60, false),
                    new Position(102, 65, true), new Position(50, 100, false), new Position(100, 67, true), new Position(101, 94, true)},
                    {new Position(108, 117, true), new Position(119, 113, true), new Position(112, 112, true), new Position(114, 120, true),
                    new Position(85, 149, true), new Position(119, 49, true), new Position(120, 40, true), new Position(113, 41, true),
                    new Position(112, 56, true), new Position(46, 79, false), new Position(121, 59, true), new Position(87, 146, true),
                    new Position(80, 96, true), new Position(75, 94, true), new Position(135, 103, true), new Position(140, 107, true),
                    new Position(120, 34, true), new Position(108, 86, true), new Position(102, 102, true), new Position(116, 39, true),
                    new Position(69, 16, false), new Position(77, 55, true), new Position(84, 145, true), new Position(127, 83, true),
                    new Position(118, 82, true), new Position(96, 100, true), new Position(101, 101, true), new Position(137, 59, true),
                    new Position(151, 74, true), new Position(104, 54, true), new Position(105, 52, true), new Position(109, 144, true),
                    new Position(112, 138, true), new Position(119, 138, true), new Position(113, 38, true), new Position(97, 52, true),
                    new Position(102, 56, true), new Position(93, 51, true), new Position(99, 59, true), new Position(101, 94, true)},
                    {new Position(20, 153, true), new Position(26, 143, true), new Position(18, 150, true), new Position(20, 125, true),
                    new Position(80, 95, false), new Position(25, 155, true), new Position(26, 143, true), new Position(20, 148, true),
                    new Position(23, 134, true), new Position(25, 155, true), new Position(23, 134, true), new Position(27, 147, true),
                    new Position(22, 135, true), new Position(21, 126, true), new Position(88, 22, true), new Position(69, 96, false),
                    new Position(30, 148, true), new Position(23, 134, true), new Position(21, 126, true), new Position(22, 123, true),
                    new Position(84, 100, false), new Position(22, 135, true), new Position(72, 96, false), new Position(152, 113, true),
                    new Position(151, 115, true), new Position(21, 126, true), new Position(20, 125, true), new Position(72, 96, false),
                    new Position(78, 98, false), new Position(21, 126, true), new Position(19, 116, true), new Position(65, 92, false),
                    new Position(69, 92, false), new Position(71, 96, false), new Position(22, 124, true), new Position(19, 116, true),
                    new Position(27, 137, true), new Position(131, 45, false), new Position(19, 116, true), new Position(22, 123, true)},
                    {new Position(20, 153, true), new Position(26, 148, true), new Position(18, 150, true), new Position(20, 133, true),
                    new Position(82, 94, false), new Position(25, 155, true), new Position(26, 148, true), new Position(62, 89, false),
                    new Position(23, 147, true), new Position(57, 89, false), new Position(67, 90, false), new Position(25, 148, true),
                    new Position(22, 148, true), new Position(21, 147, true), new Position(65, 97, false), new Position(69, 96, false),
                    new Position(29, 154, true), new Position(27, 147, true), new Position(19, 132, true), new Position(22, 131, true),
                    new Position(77, 96, false), new Position(23, 147, true), new Position(72, 92, false), new Position(149, 113, true),
                    new Position(151, 115, true), new Position(21, 147, true), new Position(20, 133, true), new Position(72, 95, false),
                    new Position(77, 96, false), new Position(22, 132, true), new Position(17, 117, true), new Position(63, 98, false),
                    new Position(64, 96, false), new Position(71, 96, false), new Position(22, 132, true), new Position(17, 117, true),
                    new Position(21, 131, true), new Position(131, 42, false), new Position(22, 131, true), new Position(22, 131, true)},
                    {new Position(20, 153, true), new Position(23, 141, true), new Position(18, 150, true), new Position(20, 142, true),
                    new Position(82, 25, true), new Position(82, 23, true), new Position(82, 23, true), new Position(20, 148, true),
                    new Position(81, 24, true), new Position(24, 154, true), new Position(82, 25, true), new Position(23, 142, true),
                    new Position(21, 143, true), new Position(74, 129, false), new Position(65, 102, false), new Position(142, 110, true),
                    new Position(27, 157, true), new Position(24, 140, true), new Position(23, 141, true), new Position(67, 135, false),
                    new Position(75, 109, false), new Position(21, 143, true), new Position(21, 143, true), new Position(149, 102, true),
                    new Position(143, 107, true), new Position(21, 143, true), new Position(20, 142, true), new Position(69, 107, false),
                    new Position(73, 107, false), new Position(22, 141, true), new Position(16, 122, true), new Position(64, 103, false),
                    new Position(61, 102, false), new Position(126, 142, true), new Position(22, 141, true), new Position(16, 122, true),
                    new Position(24, 139, true), new Position(133, 39, false), new Position(17, 123, true), new Position(60, 101, false)},
                    {new Position(17, 85, true), new Position(20, 88, true), new Position(16, 84, true), new Position(17, 85, true),
                    new Position(86, 86, false), new Position(70, 82, false), new Position(73, 80, false), new Position(68, 67, false),
                    new Position(67, 81, false), new Position(66, 72, false), new Position(69, 85, false), new Position(82, 151, true),
                    new Position(17, 85, true), new Position(63, 63, false), new Position(66, 96, false), new Position(69, 96, false),
                    new Position(18, 83, true), new Position(63, 60, false), new Position(59, 59, false), new Position(60, 57, false),
                    new Position(82, 76, false), new Position(17, 85, true), new Position(84, 75, false), new Position(146, 87, true),
                    new Position(139, 82, true), new Position(17, 85, true), new Position(17, 85, true), new Position(76, 88, false),
                    new Position(82, 89, false), new Position(17, 85, true), new Position(55, 58, false), new Position(82, 82, false),
                    new Position(80, 80, false), new Position(87, 80, false), new Position(19, 88, true), new Position(57, 60, false),
                    new Position(17, 85, true), new Position(57, 56, false), new Position(17, 85, true), new Position(17, 85, true)},
                    {new Position(96, 153, true), new Position(19, 82, true), new Position(15, 82, true), new Position(67, 161, true),
                    new Position(81, 152, true), new Position(70, 82, false), new Position(73, 80, false), new Position(66, 75, false),
                    new Position(64, 85, false), new Position(64, 74, false), new Position(70, 82, false), new Position(78, 142, true),
                    new Position(71, 62, false), new Position(63, 63, false), new Position(67, 87, false), new Position(70, 156, true),
                    new Position(18, 82, true), new Position(68, 54, false), new Position(59, 59, false), new Position(64, 58, false),
                    new Position(77, 64, false), new Position(15, 82, true), new Position(78, 62, false), new Position(139, 76, true),
                    new Position(138, 75, true), new Position(15, 82, true), new Position(15, 82, true), new Position(77, 81, false),
                    new Position(153, 74, true), new Position(55, 64, false), new Position(53, 59, false), new Position(81, 81, false),
                    new Position(80, 80, false), new Position(153, 74, true), new Position(59, 64, false), new Position(54, 60, false),
                    new Position(68, 155, true), new Position(57, 53, false), new Position(76, 149, true), new Position(61, 66, false)},
                    {new Position(19, 71, true), new Position(25, 73, true), new Position(16, 58, true), new Position(20, 72, true),
                    new Position(86, 78, false), new Position(23, 72, true), new Position(25, 73, true), new Position(77, 82, false),
                    new Position(22, 74, true), new Position(14, 56, true), new Position(22, 74, true), new Position(24, 73, true),
                    new Position(22, 74, true), new Position(80, 63, false), new Position(19, 87, true), new Position(85, 156, true),
                    new Position(23, 72, true), new Position(23, 73, true), new Position(17, 59, true), new Position(20, 58, true),
                    new Position(92, 68, false), new Position(23, 75, true), new Position(92, 68, false), new Position(30, 82, true),
                    new Position(26, 84, true), new Position(23, 75, true), new Position(21, 78, true), new Position(84, 76, false),
                    new Position(84, 77, false), new Position(17, 59, true), new Position(15, 94, true), new Position(84, 76, false),
                    new Position(83, 77, false), new Position(84, 77, false), new Position(20, 69, true), new Position(119, 100, false),
                    new Position(23, 75, true), new Position(18, 60, true), new Position(20, 72, true), new Position(20, 72, true)},
                    {new Position(20, 153, true), new Position(26, 127, true), new Position(18, 150, true), new Position(20, 113, true),
                    new Position(80, 92, false), new Position(25, 155, true), new Position(26, 127, true), new Position(20, 148, true),
                    new Position(23, 118, true), new Position(25, 155, true), new Position(23, 118, true), new Position(27, 147, true),
                    new Position(76, 142, false), new Position(76, 130, false), new Position(21, 112, true), new Position(138, 114, true),
                    new Position(29, 127, true), new Position(25, 128, true), new Position(21, 114, true), new Position(72, 139, false),
                    new Position(78, 86, false), new Position(23, 120, true), new Position(78, 86, false), new Position(149, 101, true),
                    new Position(21, 107, true), new Position(21, 114, true), new Position(20, 113, true), new Position(78, 87, false),
                    new Position(76, 92, false), new Position(22, 119, true), new Position(78, 145, false), new Position(76, 84, false),
                    new Position(78, 83, false), new Position(85, 83, false), new Position(25, 119, true), new Position(21, 115, true),
                    new Position(21, 114, true), new Position(130, 37, false), new Position(20, 113, true), new Position(19, 103, true)},
                    {new Position(20, 153, true), new Position(26, 120, true), new Position(18, 150, true), new Position(20, 103, true),
                    new Position(79, 91, false), new Position(25, 155, true), new Position(26, 120, true), new Position(20, 148, true),
                    new Position(21, 104, true), new Position(25, 155, true), new Position(23, 119, true), new Position(26, 141, true),
                    new Position(74, 141, false), new Position(74, 129, false), new Position(21, 102, true), new Position(140, 113, true),
                    new Position(28, 119, true), new Position(26, 122, true), new Position(21, 104, true), new Position(72, 140, false),
                    new Position(78, 86, false), new Position(23, 121, true), new Position(78, 86, false), new Position(149, 101, true),
                    new Position(21, 107, true), new Position(21, 104, true), new Position(20, 103, true), new Position(77, 87, false),
                    new Position(80, 87, false), new Position(21, 118, true), new Position(20, 114, true), new Position(81, 83, false),
                    new Position(78, 82, false), new Position(122, 138, true), new Position(25, 120, true), new Position(21, 115, true),
                    new Position(21, 104, true), new Position(133, 31, false), new Position(20, 103, true), new Position(20, 103, true)},
                    {new Position(20, 153, true), new Position(26, 117, true), new Position(18, 150, true), new Position(20, 103, true),
                    new Position(85, 85, false), new Position(25, 155, true), new Position(26, 117, true), new Position(20, 148, true),
                    new Position(23, 113, true), new Position(25, 155, true), new Position(23, 113, true), new Position(28, 148, true),
                    new Position(24, 119, true), new Position(79, 129, false), new Position(21, 102, true), new Position(141, 114, true),
                    new Position(30, 133, true), new Position(27, 126, true), new Position(21, 110, true), new Position(22, 112, true),
                    new Position(78, 84, false), new Position(24, 119, true), new Position(78, 84, false), new Position(149, 102, true),
                    new Position(21, 107, true), new Position(21, 110, true), new Position(20, 103, true), new Position(78, 84, false),
                    new Position(81, 87, false), new Position(22, 119, true), new Position(80, 147, false), new Position(81, 83, false),
                    new Position(78, 82, false), new Position(85, 82, false), new Position(25, 119, true), new Position(22, 116, true),
                    new Position(21, 110, true), new Position(132, 33, false), new Position(20, 103, true), new Position(20, 103, true)},
                    {new Position(20, 153, true), new Position(23, 109, true), new Position(18, 150, true), new Position(20, 110, true),
                    new Position(83, 83, false), new Position(70, 82, false), new Position(73, 82, false), new Position(66, 81, false),
                    new Position(22, 110, true), new Position(64, 79, false), new Position(68, 87, false), new Position(23, 110, true),
                    new Position(21, 111, true), new Position(66, 136, false), new Position(135, 104, true), new Position(140, 107, true),
                    new Position(25, 108, true), new Position(22, 110, true), new Position(21, 111, true), new Position(65, 147, false),
                    new Position(73, 83, false), new Position(21, 111, true), new Position(72, 83, false), new Position(141, 94, true),
                    new Position(21, 107, true), new Position(21, 111, true), new Position(20, 110, true), new Position(70, 99, false),
                    new Position(73, 92, false), new Position(21, 118, true), new Position(20, 114, true), new Position(80, 82, false),
                    new Position(78, 82, false), new Position(123, 138, true), new Position(23, 117, true), new Position(21, 115, true),
                    new Position(21, 111, true), new Position(21, 136, true), new Position(20, 110, true), new Position(20, 110, true)},
                    {new Position(20, 153, true), new Position(26, 127, true), new Position(18, 150, true), new Position(20, 108, true),
                    new Position(85, 85, false), new Position(25, 155, true), new Position(26, 127, true), new Position(20, 148, true),
                    new Position(23, 120, true), new Position(25, 155, true), new Position(23, 120, true), new Position(28, 148, true),
                    new Position(22, 121, true), new Position(76, 128, false), new Position(21, 107, true), new Position(138, 114, true),
                    new Position(30, 128, true), new Position(25, 128, true), new Position(21, 109, true), new Position(73, 138, false),
                    new Position(79, 85, false), new Position(23, 122, true), new Position(79, 85, false), new Position(149, 101, true),
                    new Position(21, 107, true), new Position(21, 109, true), new Position(20, 108, true), new Position(79, 85, false),
                    new Position(79, 86, false), new Position(21, 118, true), new Position(20, 114, true), new Position(77, 84, false),
                    new Position(78, 83, false), new Position(85, 83, false), new Position(25, 121, true), new Position(21, 115, true),
                    new Position(21, 109, true), new Position(130, 33, false), new Position(20, 108, true), new Position(20, 108, true)},
                    {new Position(20, 153, true), new Position(26, 127, true), new Position(18, 150, true), new Position(20, 102, true),
                    new Position(80, 92, false), new Position(25, 155, true), new Position(26, 127, true), new Position(20, 148, true),
                    new Position(21, 103, true), new Position(25, 155, true), new Position(23, 114, true), new Position(28, 148, true),
                    new Position(23, 116, true), new Position(76, 128, false), new Position(21, 101, true), new Position(140, 111, true),
                    new Position(30, 128, true), new Position(25, 128, true), new Position(21, 104, true), new Position(73, 138, false),
                    new Position(79, 85, false), new Position(23, 116, true), new Position(79, 85, false), new Position(146, 95, true),
                    new Position(21, 107, true), new Position(21, 103, true), new Position(20, 102, true), new Position(79, 85, false),
                    new Position(79, 86, false), new Position(22, 119, true), new Position(20, 114, true), new Position(77, 84, false),
                    new Position(78, 83, false), new Position(122, 139, true), new Position(25, 119, true), new Position(22, 116, true),
                    new Position(21, 103, true), new Position(130, 33, false), new Position(20, 102, true), new Position(20, 102, true)},
                    {new Position(20, 153, true), new Position(26, 127, true), new Position(18, 150, true), new Position(20, 108, true),
                    new Position(80, 92, false), new Position(25, 155, true), new Position(26, 127, true), new Position(20, 148, true),
                    new Position(23, 120, true), new Position(25, 155, true), new Position(23, 120, true), new Position(28, 148, true),
                    new Position(22, 121, true), new Position(76, 128, false), new Position(21, 107, true), new Position(138, 114, true),
                    new Position(30, 128, true), new Position(25, 128, true), new Position(21, 109, true), new Position(73, 138, false),
                    new Position(79, 85, false), new Position(23, 122, true), new Position(79, 85, false), new Position(146, 95, true),
                    new Position(21, 107, true), new Position(21, 109, true), new Position(20, 108, true), new Position(79, 85, false),
                    new Position(79, 86, false), new Position(21, 118, true), new Position(20, 114, true), new Position(77, 84, false),
                    new Position(78, 83, false), new Position(122, 139, true), new Position(25, 121, true), new Position(21, 115, true),
                    new Position(21, 109, true), new Position(130, 33, false), new Position(20, 108, true), new Position(20, 108, true)},
                    {new Position(20, 153, true), new Position(26, 118, true), new Position(18, 150, true), new Position(20, 110, true),
                    new Position(84, 84, false), new Position(25, 155, true), new Position(73, 80, false), new Position(20, 148, true),
                    new Position(23, 117, true), new Position(25, 155, true), new Position(23, 117, true), new Position(28, 148, true),
                    new Position(23, 119, true), new Position(21, 111, true), new Position(21, 109, true), new Position(141, 106, true),
                    new Position(30, 131, true), new Position(25, 119, true), new Position(21, 111, true), new Position(22, 112, true),
                    new Position(75, 81, false), new Position(24, 120, true), new Position(75, 81, false), new Position(145, 98, true),
                    new Position(21, 107, true), new Position(21, 111, true), new Position(20, 110, true), new Position(78, 82, false),
                    new Position(87, 81, false), new Position(22, 119, true), new Position(20, 114, true), new Position(82, 82, false),
                    new Position(80, 81, false), new Position(87, 81, false), new Position(25, 119, true), new Position(21, 115, true),
                    new Position(21, 111, true), new Position(133, 28, false), new Position(20, 110, true), new Position(20, 110, true)},
                    {new Position(20, 153, true), new Position(26, 127, true), new Position(18, 150, true), new Position(20, 108, true),
                    new Position(80, 92, false), new Position(25, 155, true), new Position(26, 127, true), new Position(20, 148, true),
                    new Position(23, 120, true), new Position(25, 155, true), new Position(23, 120, true), new Position(28, 148, true),
                    new Position(22, 121, true), new Position(76, 128, false), new Position(21, 107, true), new Position(138, 114, true),
                    new Position(30, 128, true), new Position(25, 128, true), new Position(21, 109, true), new Position(73, 138, false),
                    new Position(79, 85, false), new Position(23, 122, true), new Position(79, 85, false), new Position(146, 95, true),
                    new Position(21, 107, true), new Position(21, 109, true), new Position(20, 108, true), new Position(79, 85, false),
                    new Position(79, 86, false), new Position(21, 118, true), new Position(20, 114, true), new Position(77, 84, false),
                    new Position(78, 83, false), new Position(122, 139, true), new Position(25, 121, true), new Position(21, 115, true),
                    new Position(21, 109, true), new Position(130, 33, false), new Position(20, 108, true), new Position(20, 108, true)},
                    {new Position(20, 153, true), new Position(26, 132, true), new Position(18, 150, true), new Position(20, 108, true),
                    new Position(85, 85, false), new Position(25, 155, true), new Position(73, 83, false), new Position(20, 148, true),
                    new Position(23, 120, true), new Position(25, 155, true), new Position(23, 120, true), new Position(28, 148, true),
                    new Position(22, 121, true), new Position(76, 128, false), new Position(21, 107, true), new Position(138, 114, true),
                    new Position(30, 133, true), new Position(25, 133, true), new Position(21, 109, true), new Position(73, 138, false),
                    new Position(79, 85, false), new Position(23, 122, true), new Position(79, 85, false), new Position(149, 101, true),
                    new Position(21, 107, true), new Position(21, 109, true), new Position(20, 108, true), new Position(79, 85, false),
                    new Position(79, 93, false), new Position(21, 118, true), new Position(20, 114, true), new Position(76, 84, false),
                    new Position(78, 83, false), new Position(85, 83, false), new Position(25, 121, true), new Position(21, 115, true),
                    new Position(21, 109, true), new Position(131, 34, false), new Position(20, 108, true), new Position(20, 108, true)},
                    {new Position(19, 67, true), new Position(25, 69, true), new Position(66, 112, false), new Position(20, 68, true),
                    new Position(25, 76, true), new Position(25, 70, true), new Position(25, 69, true), new Position(143, 142, false),
                    new Position(22, 70, true), new Position(143, 143, false), new Position(22, 70, true), new Position(22, 70, true),
                    new Position(74, 149, false), new Position(68, 149, false), new Position(20, 88, true), new Position(23, 83, true),
                    new Position(23, 68, true), new Position(23, 69, true), new Position(65, 21, false), new Position(65, 149, false),
                    new Position(90, 30, false), new Position(23, 71, true), new Position(90, 30, false), new Position(139, 86, true),
                    new Position(90, 21, false), new Position(23, 71, true), new Position(21, 78, true), new Position(80, 73, false),
                    new Position(149, 75, true), new Position(102, 147, false), new Position(81, 149, false), new Position(80, 77, false),
                    new Position(141, 86, true), new Position(149, 75, true), new Position(20, 65, true), new Position(139, 147, false),
                    new Position(23, 71, true), new Position(134, 147, false), new Position(22, 70, true), new Position(139, 147, false)},
                    {new Position(19, 69, true), new Position(26, 72, true), new Position(68, 112, false), new Position(20, 70, true),
                    new Position(22, 89, true), new Position(24, 71, true), new Position(26, 72, true), new Position(144, 146, false),
                    new Position(22, 72, true), new Position(141, 146, false), new Position(22, 72, true), new Position(26, 73, true),
                    new Position(76, 150, false), new Position(70, 140, false), new Position(21, 89, true), new Position(23, 83, true),
                    new Position(23, 70, true), new Position(23, 71, true), new Position(66, 152, false), new Position(67, 151, false),
                    new Position(95, 31, false), new Position(23, 73, true), new Position(95, 31, false), new Position(138, 91, true),
                    new Position(54, 155, false), new Position(23, 73, true), new Position(64, 154, false), new Position(73, 100, false),
                    new Position(73, 100, false), new Position(102, 147, false), new Position(83, 150, false), new Position(85, 74, false),
                    new Position(141, 92, true), new Position(153, 73, true), new Position(151, 142, false), new Position(139, 146, false),
                    new Position(23, 73, true), new Position(134, 146, false), new Position(21, 71, true), new Position(139, 146, false)},
                    {new Position(19, 61, true), new Position(26, 64, true), new Position(60, 112, false), new Position(20, 62, true),
                    new Position(21, 88, true), new Position(25, 64, true), new Position(26, 64, true), new Position(141, 143, false),
                    new Position(22, 64, true), new Position(140, 145, false), new Position(22, 64, true), new Position(22, 64, true),
                    new Position(22, 64, true), new Position(66, 146, false), new Position(21, 89, true), new Position(22, 82, true),
                    new Position(23, 62, true), new Position(23, 63, true), new Position(64, 20, false), new Position(71, 146, false),
                    new Position(85, 28, false), new Position(22, 64, true), new Position(85, 28, false), new Position(134, 87, true),
                    new Position(131, 79, true), new Position(21, 64, true), new Position(20, 69, true), new Position(137, 78, true),
                    new Position(151, 74, true), new Position(110, 146, false), new Position(79, 146, false), new Position(141, 74, true),
                    new Position(141, 71, true), new Position(151, 74, true), new Position(20, 59, true), new Position(139, 146, false),
                    new Position(22, 64, true), new Position(134, 146, false), new Position(22, 64, true), new Position(139, 146, false)}}, '\0',
                    -1), new Node(-1, -1, -1, new int[]{1}, null, null, (Position[][]) null, 'A', 1),
                    new Position[][]{{new Position(107, 82, false)}, {new Position(162, 144, true)}, {new Position(24, 34, false)},
                    {new Position(162, 144, true)}, {new Position(22, 33, false)}, {new Position(23, 74, false)}, {new Position(27, 31, false)},
                    {new Position(26, 30, false)}, {new Position(153, 131, true)}, {new Position(24, 37, false)}, {new Position(22, 27, false)},
                    {new Position(24, 35, false)}, {new Position(24, 27, false)}, {new Position(24, 27, false)}, {new Position(144, 117, true)},
                    {new Position(171, 148, true)}, {new Position(33, 60, false)}, {new Position(26, 26, false)}, {new Position(22, 28, false)},
                    {new Position(152, 126, true)}, {new Position(162, 144, true)}, {new Position(24, 27, false)}, {new Position(144, 117, true)},
                    {new Position(144, 117, true)}, {new Position(24, 34, false)}, {new Position(24, 31, false)}, {new Position(94, 103, false)},
                    {new Position(94, 103, false)}, {new Position(42, 42, false)}, {new Position(162, 144, true)}, {new Position(162, 144, true)},
                    {new Position(165, 146, true)}, {new Position(175, 149, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)},
                    {new Position(164, 149, true)}, {new Position(22, 73, false)}, {new Position(175, 149, true)}, {new Position(144, 117, true)},
                    {new Position(144, 117, true)}, {new Position(147, 126, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)},
                    {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(23, 30, false)}, {new Position(144, 117, true)},
                    {new Position(24, 28, false)}, {new Position(26, 26, false)}, {new Position(147, 126, true)}, {new Position(144, 122, true)},
                    {new Position(144, 117, true)}, {new Position(33, 33, false)}, {new Position(31, 23, false)}, {new Position(176, 148, true)},
                    {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)},
                    {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(144, 117, true)},
                    {new Position(144, 117, true)}, {new Position(144, 117, true)}, {new Position(26, 22, false)}, {new Position(23, 23, false)},
                    {new Position(39, 20, false)}}, '\0', -1),
                    new Node(-1, -1, -1, new int[]{53}, null, null, (Position[][]) null, 'W', 53), (Position[][]) null, '\0', -1),
                    new char[]{'A', 'A', 'B', 'B', 'B', 'B', 'C', 'D', 'D', 'D', 'D', 'D', 'D', 'E', 'F', 'F', 'G', 'G',
                    'H', 'H', 'H', 'H', 'I', 'J', 'J', 'K', 'L', 'M', 'M', 'M', 'N', 'N', 'O', 'O', 'P', 'P', 'Q', 'Q',
                    'Q', 'R', 'R', 'S', 'S', 'S', 'T', 'T', 'U', 'U', 'U', 'U', 'V', 'V', 'V', 'W', 'X', 'X', 'X', 'Y',
                    'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Z', 'Z', 'Z'});
		}
	// Every caller receives the same Candidate instance, so a change made to it through one caller
	// is seen by all later ones.
	return network;
	}

	/**
	 * The 70 Tile entries below run A, A, B, B, B, B, C, D and onward in exactly the order of the
	 * char array that closes the getNetwork literal. Entry i therefore carries the letter that a
	 * network leaf with index i names.
	 */
	@Override
	public Tile[] getDiscriminators()
	{
		// && binds tighter than ||: the table is built when saveNetwork is set, or when both calibrationMode and
		// collectTemplates are. For example, calibrationMode alone leaves discriminators null.
		if (discriminators == null && (BitmapTools.saveNetwork || BitmapTools.calibrationMode && BitmapTools.collectTemplates))
		{
		// Each Tile gives a letter, false, two ints and an int array. A letter may have several
		// entries, for example ten for Y and one for C. Inserting, removing or reordering an entry
		// shifts every later index and breaks the agreement with the network's index lists and its
		// char array.
		discriminators = new Tile[] {
				new Tile('A', false, 48, 45,
                    new int[]{6848, 0, 325058560, 14112, 0, 665845760, 28568, 0, 1606942720, 57324, 1, -1612447744,
                    81910, 3, 2147155968, 229369, -2147483642, -229376, 393214, -1073741811, -114688, 655359,
                    1610612763, -20480, 1310719, -1879048137, -10240, 3145727, -335544209, -7168, 6290559, -167772001,
                    -125830400, 29358143, -117440193, -130024064, 58716191, -20970881, -266338752, 117432351, -10484225,
                    -535822432, 234864655, -5239809, -1072693288, 335527999, -1558529, -469762076, 671088639, -626689,
                    -14, 1342177279, -270337, -3, -1073741825, -81921, 1310718, 2147418107, -32770, -1072824324,
                    -163836, -2015235, 458639, -402849789, 2121824377, 91072, 252248065, -1912602624}),
                new Tile('A', false, 23, 20,
                    new int[]{3145728, 1879048672, 253952, 264241215, -1073709120, 33521667, -813690993, -2145509632,
                    2082406640, 1057218686, 132644383, -98329, -50592769, -133959456, 100663296}),
                new Tile('B', false, 34, 44,
                    new int[]{1048064, 33554400, 268435452, 67108863, -1056964609, -130023425, -32505857, -3932161,
                    -983041, -245761, 1073680382, 67093503, -2139098881, -1071646657, -267912177, -66978045, -16744576,
                    -4177984, 1072697312, 268308472, 67108863, 16777215, -532676609, -32505857, -3932161, -458756,
                    536821756, 33550332, 4193279, 1048319, -1073479681, -268369921, -67092481, -16773122, -4192257,
                    -1074265089, -268566017, -67108865, -50331649, -12582913, -7340033, -3932161, -2031617, -1032193,
                    -258049, -262017, -4194304}),
                new Tile('B', false, 24, 28,
                    new int[]{16744575, -2031617, -251658248, -1793, -805765369, -117505040, -16518913, 65076999,
                    -1065414720, 2143273087, -1015809, -125844484, 2130837119, 16678656, -8453889, 2130837119, 67010439,
                    -58720260, 2147481727, -1015809, -528482560}),
                new Tile('B', false, 18, 24,
                    new int[]{2147237887, -1879051265, -50577602, 131039715, -529467332, 1042157567, -1006633730,
                    532546559, -2139103201, -133169661, -4064257, -16777409, -7340096, 1040187392}),
                new Tile('B', false, 45, 58,
                    new int[]{4088, 31, -262144, 2147483632, 16777215, -2093057, -128, Integer.MAX_VALUE, -33292289,
                    -2017, -1, -520093697, -30721, -4, 1073741823, -1966081, -241, -258049, -125829248, 536855551,
                    -134184962, 536854531, -2031618, 2096903, -1048321, -264241280, 134152703, -134201360, 268419075,
                    -16744450, 2093059, -1048065, 2097024, 536346879, -33423424, 134215743, -16760833, -1023, -1,
                    -267386881, -8065, -1, -2080374785, -122881, -8, -8161, -1572868, 8388543, -8388097, -33556480,
                    134217727, -1073725441, -131072, -16, 524287, -8388545, -1024, 33554431, -536862721, -65536, -8,
                    1048575, -2096897, -128, 268434431, -66977793, -536870913, -196609, -25, -1, -29360129, -7681, -1,
                    268435455, -1015809, -255, -1, -267386881, -65409, -32, 4194303, Integer.MIN_VALUE}),
                new Tile('C', false, 39, 46,
                    new int[]{32704, 2047, -268435393, -524288, -1024, 67108860, 1048575, -67092481, -261889, -1021,
                    -16, 134217727, -534773761, -8372225, -130817, -2045, -122912, 134213647, -2145386560, 117456895,
                    262271, -33554431, -524288, 67100672, 524224, 4095, -2147483617, -33554432, 1073479680, 16775168,
                    131056, 1023, -536870905, -2097152, 134201344, 1048512, 12591103, -2147229633, -8380448, 2147467519,
                    -1065353217, -4128769, -16129, -63, -1, -1040187393, -4063233, -31745, -509, -16, 67108863,
                    -1073610753, -33554177, -2097152, 2147352576, 2088960, 0}),
                new Tile('D', false, 36, 44,
                    new int[]{524256, 4194303, -2139095041, -32505857, -983041, -28673, -1793, -49, -2, -1, -268435457,
                    -16777217, -1, -32769, 268433407, -1069547649, -134086665, -16769025, 2146435327, -134283249,
                    -8392704, -524544, 134184944, 8386559, 524159, -268402697, -33550338, 2145386751, -402784241,
                    -25174015, -1573376, 536641504, 67094526, 8386687, -535822585, -33423376, 2145402878, 134160383,
                    -528482305, -66584577, -8355841, -1046529, -130945, -16377, -2048, 2147483136, 134217664, 8388592,
                    524284, 0}),
                new Tile('D', false, 24, 27,
                    new int[]{67100927, -983041, -117440516, -257, -65537, -16777217, -3932161, 33554177, -8453889,
                    2130771839, 16678656, -25230850, 2130837119, 66879239, -58781704, 2134896767, -2064385, -1065353344,
                    2147418239, -33521672, 0}),
                new Tile('D', false, 23, 29,
                    new int[]{67076607, -1835009, -939524145, -8193, -4194305, -3801473, 33356803, -34076677,
                    -267913280, 267370527, -1082114178, 8322560, -34077701, -267393056, 529514623, 532938303,
                    -537886721, -1056964863, -130049, -133693504, 8912896}),
                new Tile('D', false, 40, 51,
                    new int[]{2016, 1023, -67108609, -65505, -64, -1, -520093697, -983041, -1793, -8, -1, -50331649,
                    -196609, -257, -2, -1, -16777217, -1, -1, -1572865, -65025, -512, -4, 8388607, -134184961, -524225,
                    -2048, 1073741816, 4194303, -134201345, -524257, -2048, 536870904, 4194303, -134201346, -524225,
                    -16779264, 2147418104, 8387839, -134152196, -524033, -50333695, -458760, 67107071, -133693456,
                    -520193, -260048833, -2064392, -16257, -64, Integer.MAX_VALUE, -2139095041, -16744449, -130945,
                    -1024, 2147483640, 8388607, -268402689, -4194177, -32768, 2147483136, 8388600, 16383, -1073741824}),
                new Tile('D', false, 16, 22,
                    new int[]{15794172, -65538, -1, -62916577, -266342385, -267390961, -266342369, -264310722,
                    -251854856, -983072, -4162048}),
                new Tile('D', false, 48, 58,
                    new int[]{511, Integer.MIN_VALUE, 1073737728, 1048575, -67108353, -512, -1, -8323073, -64, -1,
                    -2031617, -16, -1, -983041, -8, -1, -196609, -4, -1, -65537, -2, -1, -65537, -2, -1, -65537,
                    -130023425, -8185, -1, -2146959361, -65533, -2, 262143, -131071, -2, 65535, -131072, -2, 65535,
                    -131072, -2, 65535, -131072, -65538, 65534, -131072, -65538, 65534, 2147352576, -98306, 131070,
                    2147352577, -229378, 262140, 2147352579, -491522, 524280, 2147352583, -1015810, 1048560, 2147352639,
                    -2064386, 8388576, 2147352831, -4161538, 67108736, 2147434495, -16744449, -256, Integer.MAX_VALUE,
                    -33521665, -1024, Integer.MAX_VALUE, -134184961, -4096, Integer.MAX_VALUE, -536838145, -16384,
                    Integer.MAX_VALUE, 32767, -131072, 2147483640, 32767, -2097152, 2147483584, 32767, -33554432}),
                new Tile('E', false, 27, 42,
                    new int[]{524287, -1, -1, -1, -33554433, -1073741833, -257, -8193, -262145, -528484352, 268369921,
                    -2097089, -67106817, -2147418120, 941621247, 67108832, 2147482639, -32257, -1040385, -66846784,
                    8384512, 268173313, -8388545, -268433409, 65527, -2097153, -67108865, 2147483631, -513, -16385,
                    -524289, -16777217, -536870917, -129, -127232, 0}),
                new Tile('F', false, 27, 42,
                    new int[]{65535, -1, -1, -1, -1, -1, -257, -8193, -262145, -8389632, 268369921, -2097089,
                    -134215681, 65504, 2096128, 67092488, 2147483407, -7681, -245761, -7864321, -251658242, 536870851,
                    -1921, -67104769, 131040, 4193280, 134184960, -1048545, -33553409, -2147450896, 1048064, 33538048,
                    1073217543, -16776961, -536862724, 0}),
                new Tile('F', false, 14, 23,
                    new int[]{8388607, -1, -64, 1057029123, -535838657, -50334721, -807387392, -66850801, -1069612804,
                    66064256, 0}),
                new Tile('G', false, 43, 45,
                    new int[]{4088, 15, -2097152, 134217472, 131071, -134217473, -32768, 2147483644, 2097151, -8386561,
                    -8191, -8, 8388607, -33546241, -32765, -32, 16777088, 2013274111, -1073545209, -2097152, 16775168,
                    16382, 7, -8388608, 33546240, 16380, 55, -16777209, -16785408, 1073741816, 16777215, -16769025,
                    -8189, -8196, 8388603, -8384961, -8392704, 67104766, 32761, -4194289, -14682112, 67093503,
                    -2147418120, 2146435135, -32506112, 268419327, -133693456, 536856575, -66977793, -32705, -32,
                    67108863, -134201345, -131069, -128, 4194303, -536869889, -1048576, 1073739776, 65528, 0}),
                new Tile('G', false, 28, 27,
                    new int[]{1046528, 134209536, -32705, -260097, -8323073, -267386882, 33522112, 1071644675,
                    -67108737, -2147481608, 32512, 66580511, -130561, -270516226, -33407001, -536609665, 4179960,
                    133726080, -8126465, -264241153, 33554400, 268434432, 2147418113, -4194304}),
                new Tile('H', false, 35, 42,
                    new int[]{133825791, -48993, -6125, -766, -524320, -536936468, 469753853, 58719231, -1603272833,
                    -200409105, -25051139, -3131393, -1074133249, -134233889, -50333669, -6292733, 2146697056,
                    1878949868, 234868733, -4195841, -1089470657, -133955593, -6, -1, 1610612735, -335544321, -46137345,
                    -5767169, -720897, -90113, -11265, -25169281, -126353809, -25198643, -2592775, -1074065921,
                    2013225471, -285217729, -35652219, -4456544, -1074429964, 402567166, -2097179137, -799018305,
                    -100137001, -12484672}),
                new Tile('H', false, 40, 49,
                    new int[]{786495, -14681088, 2147483644, 8388351, -67076098, -262017, -16778240, 2147418108,
                    8388351, -67076098, -262017, -16778240, 2147418108, 8388351, -67076100, -524161, -50333696,
                    2147287032, 8387839, -134184964, -524161, -50333696, 2147287032, 16776319, -134152196, 2146959615,
                    -125831168, -491528, 67106943, -8, Integer.MAX_VALUE, -125829121, -491521, -1921, -8,
                    Integer.MAX_VALUE, -125829121, -1015809, -3969, -16, Integer.MAX_VALUE, -260046912, -1015809,
                    16773247, -33488912, 2147352831, -260047360, -1015810, 16773247, -33488928, 2147352831, -528482816,
                    -2064388, 16769087, -67043360, 1073479935, -532677631, -33538052, 63, -67108864, 1006632960, 0}),
                new Tile('H', false, 19, 23,
                    new int[]{470286208, -69197956, 66027645, -267403775, -138395912, 266273275, -532709873, -805307905,
                    -12582937, -197105, -1618873360, 1048446919, -1057949666, 520093696}),
                new Tile('H', false, 23, 28,
                    new int[]{788658430, 33422339, -1044505, -534786112, 1067417727, 2130771582, 33356803, -101185549,
                    -267393056, 533188607, 268435007, -229377, -117440527, -24648712, 126345247, -1883226593,
                    -2139209984, -130154000, 2080620792, 126976, 0}),
                new Tile('I', false, 13, 43,
                    new int[]{67108863, -1, -1, -2049, -1073872913, -8389633, -536936457, -4194817, -268468229,
                    -2097409, -134234115, -1048705, -201351172, -1573057, -100675586, 2146697119, -50337796, 536870912}),
                new Tile('J', false, 28, 44,
                    new int[]{1044512, 12615168, 218095616, -131057, -2096929, -33550849, -536813570, 393184, 6290944,
                    100655104, 1610481669, -1048481, -16775169, -268402689, 524272, 7339776, 117436416, 1878982662,
                    -1048465, -16776449, -268423169, 196592, 238026503, -1560283198, 805299106, -918993, -8412417,
                    -364545, -4325393, -106955009, -1006647297, -163841, -6815745, -75497473, 738197476, -1610613555,
                    -26393, -849121, -121634816}),
                new Tile('J', false, 14, 24,
                    new int[]{263152, 264257280, -66850801, -1069612804, 66062272, 520125441, -267927521, 1887421439,
                    266337919, -100677634, 133169152}),
                new Tile('K', false, 32, 45,
                    new int[]{256, 525184, 267912128, -522272, -520224, -516112, -516104, -507908, -491522, -491521,
                    -131074, -4, -8, -16, -32, -64, -128, -256, -512, -2048, -4096, -4096, -8192, -32768, -32768,
                    -16384, -8192, -4096, -2048, -1024, -512, -256, -128, -64, -16, -8, -4, -983048, -1015816, -1032208,
                    -1040400, -1044512, 2146437056, 2139095488, 384}),
                new Tile('L', false, 26, 44,
                    new int[]{524291, -33550337, -2147221536, 16775168, 1073610767, -8387585, -536805384, 4193792,
                    268402691, -2096897, -134201346, 1048320, 67092480, -1048513, -67104769, 262080, 16773120,
                    1073479695, -16776193, -1073676304, 4193280, 268369923, -4194049, -268419076, 3145475, -1, -1, -1,
                    -1, -1, -1, -1, -1, -2, 268369923, -1073741824}),
                new Tile('M', false, 48, 45,
                    new int[]{2097152, 48, 0, 7864320, 120, 4096, 8126464, 805306622, 30720, 16711680, -134217473,
                    -2147353600, 33521667, -67108353, -1073480704, 33546247, -33553409, -267387392, 67106847, -33553409,
                    -130023680, 134216831, -16775169, -256, 134217727, -8384513, -128, 268435455, -4190209, -64,
                    536870911, -4186113, -32, 1073741823, -2080769, -32, 1073741823, -1032193, -16, Integer.MAX_VALUE,
                    -1015809, -8, 2147090431, -458768, -458760, -1015816, 2147287024, 2146467836, 1071661024,
                    2147360736, 534806526, 534781888, 1073618880, 264257535, 532680576, 536813504, 125837310,
                    1065353984, 536625024, 4088, 520093696, 267388672, 4064, 50331648, 125829120, 1792, 0, 100663296}),
                new Tile('M', false, 67, 61,
                    new int[]{49152, 0, 7168, 0, 896, 0, 120, 0, 31, -2147483646, 3, -134217728, -536870912, -8388608,
                    1006632960, 536346624, 264241152, 67043328, 66584576, 16773120, 16744448, 2096896, 2093056, 262128,
                    523776, 65534, 262080, 8191, -536805380, 1023, -33546241, -2147483393, -2095105, -268435425,
                    -130561, -16777213, -16257, -2097152, -993, -262144, 536870895, -16384, 67108863, -2048, 16777215,
                    -128, 2097151, -16, 262143, -1, 65535, -1, -536862721, -1, -67107841, -1, -8388353, -1, -524257, -1,
                    -65529, -1, -8192, -1, -512, 1073741823, -64, 134217727, -4, 16777215, -1, -2145386497, -1,
                    -268173313, -1, -16711681, -1, -2088961, -1, -261121, -16777217, -16129, -7864321, 1073739807,
                    -2064385, -1006633209, -260097, -264241168, -32513, -33030146, 1073733647, -8323073, -520094720,
                    -2093057, -66060416, 536609279, -8257552, 33488959, -516100, 4186115, -64513, -2147223552,
                    2147475711, -536855040, 268434495, -67107904, 33554303, -8388488, 2097091, -2097146, 262128,
                    133955584, -1073725444, 4161536, 2046, 253952, 255, -2147476480, 15, -536870528, 1, -67108864, 0,
                    1006632960, 0, 50331648, 0, 4194304}),
                new Tile('M', false, 26, 25,
                    new int[]{67108865, 96, 16792576, -1072725904, 65027584, -66092929, -2015354889, -66584577,
                    67108800, -1985, -122881, -7864321, -202113028, -58835137, 261088131, -1040654224, 2134378527,
                    -603977789, 57344, 3145728, 134217728}),
                new Tile('N', false, 35, 44,
                    new int[]{1008, 127, -67108849, -4194303, -262144, 1073733632, 134200832, 16775136, 2096894, 262111,
                    -536838149, -16773121, 2146435583, -268500929, -33558521, -4194560, -524304, 1073676287,
                    -2013274113, -117441537, -129, -17, -3, -1, 1073741823, -402653185, -50331649, -6291457, -786433,
                    -98305, -12289, -1537, -193, -125829145, -16515076, -2088961, -1610874625, -201359353, -25169920,
                    1070595584, 33161152, 999416, 26623, 255, -536870881, -67108861, -8388608, 1610612736, 0}),
                new Tile('N', false, 19, 24,
                    new int[]{983041, -67092544, 132907261, -534790653, -136282370, 266330619, -32769, -268435969,
                    -4194313, -66305, -544736272, 1048445391, -1073088512, 1056966624, 0}),
                new Tile('O', false, 42, 46,
                    new int[]{2044, 15, -4194304, 536870400, 2097151, -1073737729, -524273, -256, 134217727, -536608769,
                    -523777, -256, -1, -1065353217, -507905, -497, -2064385, -2013274105, -1966112, 16775423,
                    -268427265, 2146959367, -2098176, 16775167, 16383, -8388593, -8192, 67108848, 65535, -67108801,
                    -65536, 268435392, 262079, -268435201, -268697600, 2147221248, 2096895, -1073737729, -1074790397,
                    -3146752, 33551359, 65528, -2097089, -31458304, 536807423, 2097088, -516097, -532676609, -522241,
                    -1023, -2, 4194303, -16773121, -32768, -64, 2097151, -1073741313, -4194304, 536854528, 130816, 0}),
                new Tile('O', false, 28, 28,
                    new int[]{522240, 67100672, -65505, -523265, -4161537, -32505857, -503328770, 1071661043, -66977921,
                    -2145388560, 16744192, 267907072, -131057, -2096641, -33546257, -536740226, 4188144, 133988096,
                    -3933121, -130023425, 33554400, 536869888, -32765, -2097137, -134217728}),
                new Tile('P', false, 33, 44,
                    new int[]{16128, 4194288, 268435452, 536870911, -1879048193, -939524097, -201326593, -33554433,
                    -16777217, -8388609, -97, -509, -1024, -512, 1073741568, 536870784, 268369856, 134184928, 134201312,
                    67084272, 67096568, 67094524, 67101694, 134214143, -1879052033, -3969, -4033, -4065, -4081, -2041,
                    -4093, -4095, -8192, -8192, 2147450880, 1073479680, 536608768, 268304384, 67043328, 33521664,
                    16760832, 8380416, 4190208, 2095104, 130048, 0}),
                new Tile('P', false, 17, 24,
                    new int[]{268337151, -1073741825, -32, -2064400, 536350716, 268177375, 265265127, -1835039,
                    -2031680, 2139111168, 520097664, 130024416, 3145728}),
                new Tile('Q', false, 42, 46,
                    new int[]{2044, 7, -2097152, 268434944, 1048575, -1073737729, -524281, -256, 67108863, -536739841,
                    -261633, -256, Integer.MAX_VALUE, -532676609, -516097, -497, -1015809, -2080378873, -1966096,
                    16776447, -134209537, 1073479683, -3146240, 16775167, 16381, -4194289, -8192, 33554424, 32767,
                    -67108833, -65536, 268435392, 262143, -268435201, -262144, 1073479424, 2096895, -1073707009,
                    -1074790281, -1049600, 536867839, -2146435076, 2145387519, -31458304, -31745, -2143289408,
                    2146443263, -535822337, -523777, -1024, 1073741823, 1048575, -4193793, -2048, 2147483646, 2097151,
                    -16776705, -32768, 536855488, 65408, 1610612736}),
                new Tile('Q', false, 27, 28,
                    new int[]{1044480, 268402691, -523777, -8355841, -132120577, -2013265935, -3670465, -1065357328,
                    134085632, 2143256591, -2096641, -67092481, -2146959392, 16710656, 1071611943, -67629057,
                    2130968519, -264242945, 268308479, -8257537, -266338305, 33554368, 536866816, 1040973824}),
                new Tile('Q', false, 28, 28,
                    new int[]{522240, 67100672, -32737, -261121, -4161537, -32505857, -503328770, 535838707, -66977985,
                    -2146437128, 16744192, 267907072, -8519665, -2096897, 2113937383, -536215938, 33548272, 1073512321,
                    -3933121, -130023425, 33554416, 536870656, -2045, -131057, -121634816}),
                new Tile('R', false, 34, 44,
                    new int[]{262112, 134217726, 268435455, -469762049, -50331649, -14680065, -1572865, -393217, -98305,
                    -24577, -2049, -503316993, -1071645057, -536608865, -134152217, -33538055, -16773122, 2143290367,
                    535822847, -939786113, -503381953, -125845473, -65015777, -33030641, -16646241, -4161537, -2088961,
                    -2095105, -1048065, -524161, -131041, -32761, -4095, -512, 2147483616, 536870908, 134217727,
                    -1040202753, -125833089, -6293489, -3670528, -917632, 536379360, 66854904, 4065278, 458759,
                    -2147450880}),
                new Tile('R', false, 17, 24,
                    new int[]{268206079, 1073733631, -31, -2064400, 1072701304, 263980958, 126853063, -8126591,
                    -4128800, 2146975743, 522178439, -138349600, 812646400}),
                new Tile('S', false, 31, 44,
                    new int[]{524160, 8388576, 67108800, 268435328, 2147483393, -509, -1009, -4033, -8065, -65027585,
                    -1073675265, 2044, 4088, 8184, 16368, 32764, 65535, -1073676289, -268304385, -134086657, -66977793,
                    -66977793, -66977793, -67043329, -134201345, -134213633, -268433409, -536868865, -536868865,
                    -1073737729, -2147475457, 16382, 1610678264, -133693455, -25, -113, -449, -897, -3841, -32257,
                    -130561, -1048545, -16777216}),
                new Tile('S', false, 19, 29,
                    new int[]{3407935, -532677113, -3932167, -10543360, 668991736, 2031619, -134185104, 268419199,
                    -33030208, 1073611263, -1073480704, 1065357296, 33423423, -1878000959, -131169, -786436, 2147353599,
                    Integer.MIN_VALUE}),
                new Tile('S', false, 17, 25,
                    new int[]{16253951, -2013296641, -939531280, 569377272, 16515199, 2095119, -8126496, -516100,
                    16711743, -2145402865, -334501889, -134220801, -234885089, -1073741824}),
                new Tile('T', false, 27, 44,
                    new int[]{4064, 268435455, -1, -1, -1, -1073741833, -257, -8193, -262145, -528482320, 136314368,
                    33538048, 1073217543, -16776961, -536862724, 262016, 8384512, 536739843, -4194177, -134213633,
                    131040, 4193280, 134184960, -1048545, -33553409, -1073709064, 1048320, 33546240, 1073479687,
                    -8388353, -268427266, 262080, 8386560, 268369921, -2097089, -67106824, 32768, 0}),
                new Tile('T', false, 13, 24,
                    new int[]{134217727, -1, -2064893, -266370820, 132136705, -133185410, 66068352, -66592705, 33034176,
                    2114060288}),
                new Tile('U', false, 31, 44,
                    new int[]{-65141761, -3866877, -1064833, -3006465, -5898241, -11796481, -23592961, -47185921,
                    -94371841, -54525953, -109051905, -218103809, -436207618, -905969667, -1811939333, 671088628,
                    1342177256, -1610612783, 1073741730, 2147483462, -371, -741, -1481, -2961, -5921, -11841, -56449,
                    -112897, -95745, -157697, -266241, -278529, -458755, -13, -25, -73, -145, -785, -3505, -13201,
                    -53145, -147359, -7995392}),
                new Tile('U', false, 16, 25,
                    new int[]{-2147419136, -66061281, -65012705, -65012705, -65012705, -65012705, -132122593,
                    -132122593, -132121569, -62914561, -98306, 2147229680, 125829120}),
                new Tile('U', false, 20, 28,
                    new int[]{-268431376, 134156287, -251658481, -983041, 268431615, -15728656, -61441, -251658481,
                    -983041, 268427519, -32505888, -126977, -251658337, -257, -1572868, 2147468287, -267387392,
                    503316480}),
                new Tile('U', false, 17, 24,
                    new int[]{2080390919, -1618489405, -404622352, -67600904, 1056710526, 264177663, -2080390657,
                    -520097665, -130024417, 2132778975, -805312513, -503324545, -535855104}),
                new Tile('V', false, 43, 44,
                    new int[]{1572864, -2147479808, 3932163, -268433472, 33423361, -16711712, 4190271, -67104769,
                    536854529, -8, 8388223, -8384513, -1879052285, -983042, 8387615, -4186113, 33553411, -2080769,
                    -2130707453, -516097, 4194055, -4192257, -251660288, 2147368958, 1048575, -8388353, -4096,
                    536870908, 131071, -8388577, -8192, 67108860, 16383, -16777209, -16384, 8388600, 4095, -33554432,
                    -16384, 2097136, 511, -33554432, 536838144, 262112, 63, -67108864, 134152192, 32736, 15, -134217728,
                    16711680, 8128, 1, -268435456, 1966080, 896, 0, 805306368, 262144, 0}),
                new Tile('V', false, 27, 28,
                    new int[]{50331648, -536641410, 16531392, 535820295, -32513, -1074774029, -16253825, -503379970,
                    1071710159, -133169153, 33554368, 536866817, -131009, -8387585, -536838148, 524032, 16769024,
                    267911168, -16777185, -1073741328, 15872, 229376, 3145728, 67108864}),
                new Tile('V', false, 22, 23,
                    new int[]{67108976, 50585615, 1065385983, 33553423, -403685601, -503562361, -520143103, -33814529,
                    -535822592, 1073479807, -536739968, 66846735, -268427392, 8257536, -268434496, 393216}),
                new Tile('W', false, 55, 47,
                    new int[]{16121856, 3563527, 201326592, 1584412904, 3670207, 868732928, -268206276, 2142241584,
                    83833855, -1610211301, -6291648, 459290623, -81882, 1078984575, -58663231, -1073938435, -2088844417,
                    -83887356, -41418763, -910339, -1946162689, -194512585, -4456468, -537174017, 1476386687,
                    -138412633, -2228233, 2147119103, -1140854273, -195035377, -1835064, -536920065, -20289, -1,
                    -12451841, -4, -2088763393, -1278, -1, -785153, -1, -401735681, -80, 167772159, -49125, -1,
                    -8382465, -6, 3145727, -3072, 1879048191, -3669921, -1, -1342119937, -117440704, 12582880, -228865,
                    1073732863, -83885185, -9633804, 458749, -1929394176, 218100236, -6291443, -3404289, 1073744895,
                    -1341259904, 1310400, 217710592, 402325516, -201326545, -469758504, 28568, 897024, 6250496,
                    205520896, -578813940, -2147483214, 3840, 83968, 786432}),
                new Tile('X', false, 41, 44,
                    new int[]{4194304, 28672, 29360252, 126976, -16776708, 16760833, -8257552, 33546751, -66977799,
                    -65025, -25165952, -49153, -520093937, -131073, 67108863, -16711681, -65473, -256, 268435455,
                    262143, -16776961, -65536, 1073741568, 1048575, 2047, -8388607, -32768, 8388544, 16383, -536870849,
                    -524288, 1073741312, 2097151, -2147475457, -2097121, -2048, 536870910, 2097087, -8380417, 134209567,
                    -8126472, 536838399, -31457408, 1073713151, -1072693277, -4193281, -251666431, -1032224, 8384543,
                    -536862736, 267386887, -268177408, 66060792, 61440, 2013265968, 524288, 134217728}),
                new Tile('X', false, 21, 23,
                    new int[]{469877232, 255836415, -32507912, -14680080, 2147419135, -267387136, 1072693759, 523264,
                    2146437119, -1065386237, -235127033, -201842737, -2139194365, -507507188, 2105344, 0}),
                new Tile('X', false, 34, 37,
                    new int[]{1048592, 1966095, 1032199, -1072695293, -66846975, -8126496, -1015812, 1073483775,
                    -1074002945, -65473, -65521, -16384, -16384, 1073737728, 67104768, 16776192, 2096896, 524224,
                    262136, 65535, 65535, -536854529, -67092493, -16773124, 2145388542, 268174335, 67076351,
                    -1069551553, -535823181, -268304844, -67092719, 1040191364, 1199571395, 146800672, -1039138816,
                    813694976, 71303168, 27262976, 3407872, 0}),
                new Tile('Y', false, 41, 44,
                    new int[]{2, 16384, 25165936, 122880, 2080375036, 16646144, -16711808, 16769279, -536838152,
                    -1048449, -16778240, 2147467262, 4194191, -8372225, -2013274049, -4063248, 1073725567, -65011776,
                    1073684479, -1072693249, -4193281, -8192, -32, 8388607, -536862721, -2097145, -4096, 33554416,
                    65535, -268435393, -1048576, 268433408, 524280, 511, -134217728, -524288, 8387584, 16380, 31,
                    -33554432, 268369920, 524160, 1023, -1073741823, -2097152, 16773120, 32760, 63, -67108864,
                    536739840, 1048320, 2047, -2147483645, -4194304, 33546240, 240, 0}),
                new Tile('Y', false, 22, 23,
                    new int[]{134266976, 59228191, -1082065026, 66649119, -1007091961, -470282241, -1069547776,
                    2146959615, -1073480192, 133693471, -1073709568, 33030151, -536862848, 8257537, -134215712, 491520}),
                new Tile('Y', false, 57, 60,
                    new int[]{1572864, 3670016, 503316480, 1056964671, 31, -1073725504, 8176, 4190208, 2096640,
                    2146959360, 536854655, -33554417, -1015809, 4095, -58720320, 524287, 2147479552, 134217695, -262137,
                    -6145, -33553409, -1835009, -2147221505, -520093760, 67108848, 2147479553, -4065, -261633, -1046529,
                    -33423361, -268304385, -2113929224, 16777152, -2048, 1073740287, -524273, -1, -134216705, -8,
                    131071, -1024, 8388607, -262144, 536870911, -67108849, -4, 1023, -1024, 65535, -131072, 4194303,
                    -33554432, 536870910, 7, -512, 511, -131072, 32767, -16777216, 4194303, 0, 268435328, 7, -32768,
                    1023, -8388608, 65535, Integer.MIN_VALUE, 8388544, 0, 1073725440, 31, -2097152, 4095, -268435456,
                    524280, 0, 67107840, 1, -131072, 255, -16777216, 32767, Integer.MIN_VALUE, 4194240, 0, 536862720,
                    15, -1048576, 2047, -134217728, 262140, 0, 33553920, 0, -65536, 127, -8388608, 16383, -1073741824,
                    2097120, 0, 268431360, 0, 536346624, 0, 134217728}),
                new Tile('Y', false, 21, 23,
                    new int[]{33216, 236912765, -133693472, 2143225848, -62945293, -132120640, 2147222527, -1072694272,
                    1071645182, 1040384, 2130707448, 2080768, -67106848, 4128769, -134216768, 0}),
                new Tile('Y', false, 30, 32,
                    new int[]{33554944, 402656256, -268403705, -1073481601, -2145387521, 8388604, 67100664, 268320752,
                    -983101, -4128865, -66846721, -267911169, -2145386500, 4194288, 16777088, 16776192, 67100672,
                    134152192, 268173312, 1071644672, -16777213, -67108849, -268435393, -1073741569, 1020, 4080, 16320,
                    65280, 261120, 258048}),
                new Tile('Y', false, 30, 32,
                    new int[]{33554944, 469769728, -268403697, -536609665, -2145387521, 8386556, 67084280, 536748016,
                    -1015869, -8323169, -66846721, -536346625, -2146435076, 4194272, 4194176, 16775168, 33546240,
                    134152192, 267911168, 1071644672, -16777213, -67108849, -268435393, -1073741569, 1020, 4080, 16320,
                    65280, 261120, 4096}),
                new Tile('Y', false, 30, 32,
                    new int[]{512, 402656256, -268404729, -536610689, -2146438145, 8386556, 67084280, 268320752,
                    2146467779, -8257633, -66846721, -267911169, -2146435076, 4194272, 8388352, 16776192, 67100672,
                    134152192, 267911168, 1071644672, -16777213, -67108849, -268435393, -1073741569, 1020, 4080, 16320,
                    65280, 261120, 61440}),
                new Tile('Y', false, 29, 31,
                    new int[]{100664832, -268420081, -1073481474, 2084856, 67108832, 536739713, -3671009, -62922497,
                    -520122370, 134217696, 268435200, 2147475457, -65521, -1048513, -16776961, -134216705, -2147475460,
                    32640, 261120, 2080768, 16646144, 133169152, 1065353217, -67108849, -536870785, 1016, 8128, 15872,
                    0}),
                new Tile('Y', false, 30, 32,
                    new int[]{512, 402656256, -268403705, -536610689, -2146438145, 8386556, 67084280, 268320752,
                    2146467779, -8257633, -66846721, -267911169, -2146435076, 4194272, 8388352, 16776192, 67100672,
                    134152192, 267911168, 1071644672, -16777213, -67108849, -268435393, -1073741569, 1020, 4080, 16320,
                    65280, 261120, 28672}),
                new Tile('Y', false, 30, 32,
                    new int[]{512, 469769728, -268370929, -536609665, -2146436097, 8388606, 67100664, 536756208,
                    -983069, -4063329, -33292289, -267911169, -2145386500, 4194288, 16777088, 16776192, 67100672,
                    134184960, 536608768, 1071644672, -8388605, -33554417, -134217665, -536870657, 1020, 4080, 16320,
                    65280, 261120, 520192}),
                new Tile('Z', false, 42, 44,
                    new int[]{16777215, -32505857, -64513, -64, -1, -532676609, -516097, -1017, -2, 33554431, -8355841,
                    -16353, -16, 134217727, -133963769, -262144, 33554176, 32767, -2147483617, -4194304, 134213632,
                    131064, 255, -33554432, 1073676288, 2097088, 2047, -536870911, -1048576, 16776192, 16382, 31,
                    -8388608, 134201344, 262112, 255, -134217728, 1073479680, 2096896, 32507903, -1069548543, -1,
                    16777215, -4177921, -4065, -4, 134217727, -16515073, -32641, -32, 536870911, -133693441, -130561,
                    -128, Integer.MAX_VALUE, -1072693250, 2032, 0}),
                new Tile('Z', false, 27, 27,
                    new int[]{33554319, -3585, -245761, -16252929, -520093704, 1073741319, -2113945600, 1072693255,
                    -33553921, -2147467296, 1047552, 33488896, 1071644687, -134217218, 32704, 1046535, -2080374800,
                    2147483151, -15361, -491521, -14680065, -1006632968, 2147418112}),
                new Tile('Z', false, 23, 24,
                    new int[]{536867071, -1966081, -2080375281, -253953, -268419104, 8355840, -33553924, 522240,
                    266338367, -2147451136, 16515075, -134215696, 505413624, 1073737855, -2031617, -1040187517, -63552,
                    0})};
		}
		// Returns null while the table was never built because the flags were off. A later call
		// tests the flags again, so the table can still be built once they are set. Once built, it
		// is returned on every call whatever the flags say.
		return discriminators;
	}

	// Finds the first letter row near the left edge; returns its center y, or -1 on failure.
	// cx receives the x center of the found glyph, ix the left edge derived from it (both may be null).
	int findFirstLetterRow (Bitmap board, int sx, int sy, 
			double unit, 
			double [] cx, 
			int [] ix)
	{
		// The search stops at ytop, the amount by which the bitmap is taller than wide. For an 800
		// by 1422 bitmap that is 622, so only rows from sy up to 621 are looked at. A bitmap no
		// taller than it is wide gives ytop of zero or less, and then no row is examined for
		// non-negative sy and the method returns -1.
		int ytop = board.getHeight() - board.getWidth();
		// Columns are tried from sx up to one unit to its right. With sx 38 and unit 50, xstop is
		// 88.
		int xstop = (int) (sx + unit);
		// Columns advance by a tenth of a unit, 5 pixels for unit 50, which gives eleven columns
		// from sx to xstop inclusive. The loop needs this step to be positive, which the int cast
		// gives only when unit is at least 10.
		int step = (int) (0.1f * unit);
		// Each column is scanned from sy downward. The first region that passes every check ends
		// the whole search, so an earlier column always takes precedence over a later one.
		for (int x = sx; x <= xstop; x += step)
		{
		int y = sy;
		while (y < ytop)
		{
		int p = board.getPixel(x, y);
		// A fresh one-element array per pixel keeps found[0] tied to this pixel's side-region
		// matcher, which is later handed to floodFill as the colour to fill.
		ColorMatcher [] found = new ColorMatcher [1];
		boolean side = findInSideRegions (p, found),
				tile = false;
		// A side-region hit is not filled at once. The code first looks for a tile pixel a little
		// to the right, in the rows between sy and the current row. If one exists, the search
		// moves x and y onto it, so a later failure resumes from that column and row rather than
		// from the side hit.
		if (side)
			{
			// look for a tile pixel a little to the right, above the current row
			int mid = Math.min((int) (0.32f * unit) + x, xstop);
			// Probe columns start one step right of x and stop at mid, 0.32 unit right of x and no
			// further than xstop. With x 38, unit 50 and step 5, mid is 38 + 16 = 54, and columns
			// 43, 48 and 53 are tried. Each is scanned from sy down to the row above y, stopping
			// at the first tileRange match.
			for (int r = x + step; !tile && r <= mid; r += step)
				for (int c = sy; !tile && c < y; ++c)
				{
				int q =	board.getPixel(r, c);
				if (tileRange.matchesColor (q)) 
					{
					tile = true;
					side = false;
					p = q;
					y = c;
					x = r;
					}
				}
			}
		// Only runs when no side region matched. When a side hit was replaced by a tile pixel,
		// tile is already true and this test is skipped.
		if (!side && !tile)
			tile = tileRange.matchesColor(p);
		// A pixel that matches neither colour advances y by one, so each column is covered pixel
		// by pixel.
		if (!side && !tile)
			{
			++y;
			continue;
			}
		Point [] start = new Point [1];
		// Side regions are filled with the matcher that matched them, BoardDetector.sideRegionFill
		// and boxRatio. Tiles use tileRange and BoardDetector.tileRegionFill. In both calls
		// start[0] receives a point that the code below treats as the top-left of the returned
		// region, and the region bitmap's size gives its width and height.
		Bitmap b = side 
		? BitmapTools.floodFill(board, x, y, found[0], 
			BoardDetector.sideRegionFill, start, boxRatio, -1, -1, -1, false)
		: BitmapTools.floodFill(board, x, y, tileRange, 
		BoardDetector.tileRegionFill, start);
		// A null region is handled like an unmatched pixel: the search moves one row down in the
		// same column.
		if (b == null)
			{
			++y;
			continue;
			}
		// right and bottom are exclusive bounds. The painting loops run while fx < right and qy <
		// bottom, so the painted box matches the region bitmap's size exactly.
		int height = b.getHeight(),
			width = b.getWidth(),
			right = start[0].x + width,
			bottom = start[0].y + b.getHeight();
		// Regions shorter than a quarter unit, 12.5 pixels for unit 50, are rejected but painted
		// first, so that a later pass over the same pixels sees them with full alpha. The search
		// then resumes one row down in the same column.
		if (height < 0.25*unit)
			{
			// paint over this part to distinguish it from box-in-box centers
			for (int fx = start[0].x; fx < right; fx++)
				for (int qy = start[0].y; qy < bottom; qy++)
					{
					int k = board.getPixel(fx, qy);
					// Only the alpha byte changes: OR-ing with 0xFF000000 keeps the colour bits.
					// Pixels that are already fully opaque are skipped.
					if ((k & 0xFF000000) == 0xFF000000)
						continue;
					board.setPixel(fx, qy, k|0xFF000000);
					}
			++y;
			continue;
			}
		// The returned row is the vertical middle of the accepted region. For example, start y 140
		// and height 30 give 155.
		int vertical = start[0].y + height/2;
		if (cx != null)
			{
			// For a side region the x centre is the region's middle. For a tile it is placed one
			// eighteenth of the width past the right edge: a tile starting at x 64 with width 36
			// has right 100 and cx 100 + 2 = 102.
			if (side)
				cx[0] = start[0].x + width * 0.5;
			else
				cx[0] = right + width * 0.0555555559694767;
			// ix lies half a unit left of cx, with the half unit rounded: cx 102 and unit 50 give
			// 102 - 25 = 77. scanLetterGrid uses this value as the grid's measured left inset.
			if (ix != null)
				ix[0] = (int) (cx[0] - Math.round (unit/2.0));
			}
		// paint over this part to distinguish it from box-in-box centers
		for (int fx = start[0].x; fx < right; fx++)
			for (int qy = start[0].y; qy < bottom; qy++)
				{
				// The accepted region is painted as well, so its pixels carry full alpha when the
				// bitmap is scanned again.
				int k = board.getPixel(fx, qy);
				if ((k & 0xFF000000) == 0xFF000000)
					continue;
				board.setPixel(fx, qy, k|0xFF000000);
				}
		// Returns as soon as one region qualifies. cx and ix are written only on this path, so
		// after a -1 they keep whatever the caller put in them.
		return vertical;
		}
		}
		// Reached when every column up to xstop is used up without an accepted region.
		return -1;
	}
	
	// Scans upward from just above 'from' for the last letter row near the right edge;
	// returns its center y, or -1 on failure.
	int findLastLetterRow (Bitmap board, int from, int ytop, int xRightListing, 
			int margin, int unit, double [] cx)
	{
		// The probe column sits xRightListing plus about 0.716 unit in from the right edge: width
		// 800, xRightListing 40 and unit 50 give 800 - 40 - 35 = 725. The scan starts one row
		// above from and climbs for height minus width rows. With from 983 and an 800 by 1422
		// bitmap, etop is 982 - 622 = 360.
		int sx = board.getWidth() - xRightListing - 
			(int) (unit * 0.7157894968986511),
			y = from - 1, etop = y - (board.getHeight() - board.getWidth());
		// The neighbour columns three pixels to either side are fixed from the first sx. When a
		// tile is found at one of them, sx moves there for the rest of the search, but these two
		// stay where they were.
		int stopi = sx + 3, starti = sx - 3;
		while (y > etop) 
		{
			// Rows are examined bottom up. A side-region match at sx takes priority over the tile
			// tests for that row.
			int p = board.getPixel(sx, y);
			ColorMatcher [] found = new ColorMatcher [1];
			boolean	side = findInSideRegions (p, found),
					tile = false;
			// The tile colour is tried at sx, then at sx + 3, then at sx - 3, so a probe a few
			// pixels off still finds a tile.
			if (!side)
			{
				tile = tileRange.matchesColor(p);
				if (!tile)
				{
					int q = board.getPixel(stopi, y);
					tile = tileRange.matchesColor(q);
					if (tile)
						sx = stopi;
				}
				if (!tile)
				{
					int q = board.getPixel(starti, y);
					tile = tileRange.matchesColor(q);
					if (tile)
						sx = starti;
				}
			}
			// With no colour at any probe, the scan moves one row up.
			if (!side && !tile)
			{
				--y;
				continue;
			}
			Point [] start = new Point [1];
			// Side regions are filled with 0.0 in the slot where findFirstLetterRow passes
			// boxRatio, and with 1.3 units (65 for unit 50) in the next slot, where
			// findFirstLetterRow passes -1. Tiles are filled exactly as in findFirstLetterRow.
			Bitmap b = side 
					? BitmapTools.floodFill(board, sx, y, found[0], 
							BoardDetector.sideRegionFill, start, 
							0.0, 
							(int) (unit * 1.2999999523162842), -1, -1, false)
					: BitmapTools.floodFill(board, sx, y, tileRange, 
							BoardDetector.tileRegionFill, start);
			// A failed fill moves the scan one row up.
			if (b == null)
			{
				--y;
				continue;
			}
			int height = b.getHeight(),
					width = b.getWidth(),
					right = start[0].x + width,
					bottom = start[0].y + b.getHeight();
			int vertical;
			// A region is accepted only if it ends above ytop and is at most 1.2 units wide, 60
			// pixels for unit 50. scanLetterGrid passes the rack row as ytop. Among accepted
			// regions, those shorter than a quarter unit are painted and skipped like in
			// findFirstLetterRow.
			if (bottom < ytop && width <= (int) (unit * 1.2000000476837158))
			{
				if (height < unit * 0.25f)
				{
					// paint over this part to distinguish it from box-in-box centers
					for (int fx = start[0].x; fx < right; fx++)
						for (int qy = start[0].y; qy < bottom; qy++)
						{
							int k = board.getPixel(fx, qy);
							if ((k & 0xFF000000) == 0xFF000000)
								continue;
							board.setPixel(fx, qy, k|0xFF000000);
						}
					--y;
					continue;
				}
				// Centre row of the region: start y 900 and height 40 give 920. cx is set as in
				// findFirstLetterRow, but no left edge is reported.
				vertical = start[0].y + height/2;
				if (cx != null)
				{
					if (side)
						cx[0] = start[0].x + width * 0.5;
					else
						cx[0] = right + width * 0.0555555559694767;
				}
				// The accepted region is painted before returning, matching findFirstLetterRow.
				for (int fx = start[0].x; fx < right; fx++)
					for (int qy = start[0].y; qy < bottom; qy++)
					{
						int k = board.getPixel(fx, qy);
						if ((k & 0xFF000000) == 0xFF000000)
							continue;
						board.setPixel(fx, qy, k|0xFF000000);
					}
			}
			else
			{
				// A rejected side region, too wide or reaching ytop, does not end the search. y
				// first climbs past the run of pixels at sx whose alpha is not full, then one row
				// further. The region is painted and the scan goes on from the new y.
				if (side)
				{
					// skip upward past the pixels already painted
					for (p = board.getPixel(sx, y);
						(p & 0xFF000000) != 0xFF000000;
						p = board.getPixel(sx, y))
						--y;
					// This extra step leaves behind the fully opaque pixel that stopped the loop,
					// so the next iteration starts on a fresh row.
					--y;
					for (int fx = start[0].x; fx < right; fx++)
						for (int qy = start[0].y; qy < bottom; qy++)
						{
							int k = board.getPixel(fx, qy);
							if ((k & 0xFF000000) == 0xFF000000)
								continue;
							board.setPixel(fx, qy, k|0xFF000000);
						}
					continue;
				}
				// A rejected tile region ends the search with -1 at once. Unlike a side region, no
				// further rows are tried.
				vertical = -1;
			}
			// Reached only for an accepted region or a rejected tile, and each leaves the loop on
			// its first occurrence.
			return vertical;
		}
		// The scan reached etop without settling on a region.
		return -1;
	}

	// Locates the rack below the board and fills rack[0] with its seven tiles.
	// Returns -1 on failure, otherwise the y at which the rack tiles were sought.
	int readRackLetters (final Bitmap board, int firstRow, int cellWidth, int xRight, int margin, 
			final RackTile [][] rack)
	{
		// The search for the digit colour starts twelve cells below the first letter row: firstRow
		// 175 and cellWidth 50 give 775.
		int ystart = firstRow + cellWidth * 12;
		// ybottom leaves the lowest 0.2109375 of the height unsearched: a 1422-pixel bitmap gives
		// 1422 - 299 = 1123. xStop lies two half cells left of the first probe column. With width
		// 800, xRight 40 and cellWidth 50, the probe columns are 709, 684 and 659.
		int width = board.getWidth(),
				xLimit = width - 1,
				h = board.getHeight(),
				ybottom = h - (int) (0.2109375 * h),
				half = cellWidth / 2,
				xStop = xLimit - xRight - cellWidth - half - half;
		// Holds the matcher whose seven-pixel run was found. It stays null when no column and
		// colour gives a run, and the method then returns -1.
		ColorMatcher digitBest = null;
		int tallyY = -1, tallyX = -1;
		int count = digitRanges.length;
		// digit is declared outside the loops because its final value is used. The for update runs
		// once more after a hit, so digit ends one past the matching index, and the retry loop
		// starts from there.
		int digit = 0;
		// search for a run of digit color 7 pixels wide
		for (int x = xLimit - xRight - cellWidth; x >= xStop && digitBest == null; x -= half)
		{
			// For each column, every matcher is tried in array order. Each one scans the whole
			// range from ystart to ybottom before the next is tried, so a lower run in an earlier
			// colour beats a higher run in a later colour.
			for (digit = 0; digit < count && digitBest == null; ++digit)
			{
				ColorMatcher m = digitRanges [digit];
				boolean hit = false;
				for (tallyY = ystart; tallyY <= ybottom; ++tallyY)
				{
					// A candidate pixel counts only if the three pixels to its right and the three
					// to its left match the same colour, seven pixels in all. The first row in
					// range with such a run fixes tallyY.
					if (m.matchesColor (board.getPixel (x, tallyY)))
					{
						boolean all = true;
						for (int x2 = x+1; x2 < x+4; ++x2)
						{
							if (!m.matchesColor (board.getPixel (x2, tallyY)))
							{
								all = false;
								break;
							}
						}
						if (all)
						{
							for (int x2 = x-1; x2 > x-4; --x2)
							{
								if (!m.matchesColor (board.getPixel (x2, tallyY)))
								{
									all = false;
									break;
								}
							}
						}
						// tallyX records the column of the run. tallyY keeps the run's row because
						// the break leaves the row loop before its increment.
						if (all)
						{
							tallyX = x;
							hit = true;
							break;
						}
					}
				}
				if (hit)
					digitBest = m;
			}
		}
		int result;
		// If no colour gives a run anywhere, the method fails without writing to rack.
		if (digitBest == null)
			result = -1;
		else
		{
			Point [] points = new Point [1];
			// The mark is flood-filled from the run with BoardDetector.digitFill. points[0] is
			// taken as the top-left of the filled region.
			Bitmap tally = BitmapTools.floodFill (board, tallyX, tallyY, digitBest, BoardDetector.digitFill, points);
			// A failed fill also returns -1 and leaves rack unchanged.
			if (tally == null)
				result = -1;
			else
			{
				int tallyHeight = tally.getHeight();
				int markRight = tally.getWidth() + points[0].x;
				// markLeft and markTop are the only values of the mark that the rack geometry
				// below is built from. The retry below can replace both.
				int markLeft = points[0].x,
					markTop = points[0].y;
				// The mark must be at least seven percent of width minus margin tall. Width 800
				// and margin 20 give int(54.6) = 54 pixels.
				int markWhitespace = (int) ((width - margin) * 0.07000000029802322);
				// If the first fill is too short, only colours after the matched one are retried,
				// each with the next lower fill value starting at BoardDetector.digitRetryFill. If the
				// matched colour was the last entry, no retry happens.
				if (tallyHeight < markWhitespace && digit < count)
				{
					// retry with the remaining digit colors and smaller fill values
					int ids = BoardDetector.digitRetryFill;
					// A later colour is only retried if it also matches the pixel at the start of
					// the run, so the retry always re-fills from the same spot with a different
					// colour range.
					int c = board.getPixel (tallyX, tallyY);
					Point [] start = new Point [1];
					for (; digit < count; ++digit)
					{
						ColorMatcher m = digitRanges [digit];
						if (m.matchesColor (c))
						{
							// start is reused across retries. Only a fill at least markWhitespace
							// tall copies its corner into markLeft and markTop; otherwise the
							// first fill's corner stays.
							Bitmap wider = BitmapTools.floodFill (board, tallyX, tallyY, m, ids, start);
							if (wider.getHeight() >= markWhitespace)
							{
								wider.getWidth();
								markLeft = start[0].x;
								markTop = start[0].y;
								break;
							}
							--ids;
						}
					}
				}
				// span is the last column index minus margin. rackRight lies a little over one
				// percent of span + 1 to the left of the mark: with width 800, margin 20 and
				// markLeft 700, span is 779 and rackRight is 700 - round(9.21) = 691.
				int span = xLimit - margin;
				int rackRight = markLeft - (int) Math.round((span + 1) * 0.011805555783212185);
				// rackLeft mirrors rackRight within span, so the rack is placed symmetrically: 779
				// - 691 = 88.
				int rackLeft = span - rackRight;
				// Seven equal slots: (691 - 88) / 7 = 86 by integer division, so up to six pixels
				// at the right end fall in no slot.
				int unit = (rackRight - rackLeft) / 7;
				// maxHeight, 1.2 units (103 for unit 86), is passed to every tile fill.
				int maxHeight = (int) (unit * 1.2000000476837158);
				// The returned row sits a small fraction of a slot above the mark's top:
				// round(0.0847 * 86) = 7, so markTop 1000 gives 993. This value is both the
				// method's result and the first row searched in each slot.
				result = markTop - (int) Math.round(0.0847457627118644 * unit);
				// Each slot is searched for a side colour over a tenth of a unit: int(8.6) = 8
				// rows, from 993 up to 1000 exclusive.
				int lower = result + (int) (unit * 0.10000000149011612);
				for (int k = 0; k < 7; ++k)
				{
					// Every slot is cleared first, so a slot whose tile is not found ends up null
					// rather than keeping a value from an earlier scan.
					rack[0][k] = null;
					// The probe x is the slot centre: k 0 gives 88 + 43 = 131 and k 6 gives 88 +
					// int(6.5 * 86) = 88 + 559 = 647.
					int x = rackLeft + (int) ((k + 0.5) * unit);
					int p = -1;
					boolean side = false;
					ColorMatcher [] found = new ColorMatcher [1];
					int y;
					for (y = result; y < lower; ++y)
					{
						p = board.getPixel (x, y);
						// The matcher stored in found[0] here becomes the colour used to fill the
						// tile.
						side = findInSideRegionsUpTo (p, found, 1);
						if (side)
							break;
					}
					// A slot is skipped when no row of the short band matched, or when the matched
					// pixel's alpha is not full.
					if (!side || (~0xFFFFFF & p) != 0xFF000000)
						continue;
					Point [] start = new Point [1];
					// The fill receives maxWidth + 1 and maxHeight. The returned width is then
					// checked on its own against maxWidth, 94 for unit 86.
					int maxWidth = (int) (unit * 1.100000023841858);
					Bitmap b = BitmapTools.floodFill (board, x, y, found[0], 
						BoardDetector.rackTileFill, start, 0.0, maxWidth + 1, -1, maxHeight, false);
					if (b == null)
						continue;
					int tileWidth = b.getWidth();
					if (tileWidth > maxWidth)
						continue; // looks too wide
					// A sparse tile still gets a RackTile, with no glyph and the sparse flag set,
					// so it occupies slot k.
					boolean sparse = isSparse(b);
					if (sparse)
					{
						rack[0][k] = new RackTile ('?', null, k, null, sparse, null, false);
						continue;
					}
					int tileHeight = b.getHeight();
					int centerX = start[0].x + tileWidth / 2;
					int bottomY = start[0].y + tileHeight;
					// walk down the middle of the tile to find the letter
					for (int r = 0, s = tileWidth / 2; r < tileHeight; ++r)
					{
						p = b.getPixel (s, r);
						if (Color.alpha(p) != 255)
							continue;
						// The first dark pixel starts a fill inside the tile bitmap. A dark region
						// under half the tile's height is passed over and the walk continues one
						// row down, so a small dark mark does not take the slot.
						if (blackRange.matchesColor(p))
						{
							Bitmap inner = BitmapTools.floodFill (b, s, r, blackRange, 
								BoardDetector.letterFill, null);
							if (inner.getHeight() < tileHeight/2)
								continue;
							// The letter stays '?'; only the glyph bitmap and slot index are
							// recorded. If no dark region is tall enough, the slot stays null.
							rack[0][k] = new RackTile ('?', inner, k, null, false, null, false);
							break;
						}
					}
				}
			}
		}
		// Either -1 or the row above the mark computed earlier. On success all seven slots of
		// rack[0] have been rewritten, with null where nothing was found.
		return result;
	}

	/**
	 * Finds the first and last letter rows and the rack, derives the grid geometry from them,
	 * and fills grid[0] with the letters found on the board.
	 */
	@Override
	public boolean scanLetterGrid(Bitmap board, int startY, int startX, int rightMargin,
								  Letter[][][] grid, RackTile[][] rack, boolean calibrationMode, int[] gridLeft, double[] cellWidth,
								  double[] cellHeight, int[] gridTop, boolean keepFullSize)
			throws InterruptedException {
		// Works on the bitmap returned by BitmapTools.copyBitmap of an 800-pixel-wide scaled
		// version when the bitmap is wider than 1080 and keepFullSize is false, and on board itself
		// otherwise. The row searches repaint whichever bitmap is scanned. Every position written
		// to gridLeft, gridTop, cellWidth, cellHeight and the Letter glyphs is in that bitmap's
		// coordinates, not the caller's.
		int w = board.getWidth();
		Bitmap scaled;
		if (!keepFullSize && w > 1080) {
			// startX, startY and rightMargin are scaled by the same factor so they stay in the new coordinates.
			// For example, w 1440 gives a scale of 0.5556, a height of 2560 becomes 1422, startX 40
			// becomes 22 and rightMargin 30 becomes 16.
			double scale = (double) 800 / w;
			// createScaledBitmap is called with filtering off, so each output pixel takes an
			// existing source colour rather than a blend of neighbours. The height is scaled by
			// the same factor and rounded.
			scaled = BitmapTools.copyBitmap(Bitmap.createScaledBitmap(board, 800, (int) Math.round(board.getHeight() * scale), false));
			// The casts truncate, so a scaled offset can come out up to one pixel smaller than the
			// exact product.
			startX = (int) (scale * startX);
			w = 800;
			rightMargin = (int) (rightMargin * scale);
			startY = (int) (startY * scale);
		} else {
			scaled = board;
		}
		// The width left after an inset of startX on the left and startX + rightMargin on the right, divided by
		// sampleSize. For example, w 800, startX 22 and rightMargin 16 give 800 - 22 - 38 - 1 = 739 pixels
		// to share.
		double unit = (double) (w - startX - (startX + rightMargin) - 1) / sampleSize;
		// The first-row search starts about a third of a unit in from startX. With unit 50 that is 16
		// pixels right of startX.
		int startXMiddle = startX + (int) Math.round(0.325f * unit);
		// midx receives the x centre of the first glyph and start its left edge; both are written
		// only when the search succeeds.
		double [] midx = new double [1];
		int [] start = new int [1];
		int firstRow = findFirstLetterRow(scaled, startXMiddle, startY, unit, midx, start);
		// Without a first row nothing else can be placed, so the method fails before touching rack
		// or grid.
		if (firstRow < 0)
			return false;

		// start[0] is the left edge derived by findFirstLetterRow: the first glyph's x minus half
		// a unit. The rack and last-row searches use left + rightMargin as their right-hand inset.
		int left = start[0];
		// rightOffset is the right-hand inset for the rack and last-row searches. With left 22 and
		// rightMargin 16 it is 38.
		int rightOffset = left + rightMargin;
		// Same formula as unit, but with the measured left edge in place of startX.
		double rackUnit = (double) (w - left - rightOffset - 1) / sampleSize;
		// Thread.interrupted also clears the flag. Turning it into an exception here stops the
		// scan between stages.
		if (Thread.interrupted())
			throw new InterruptedException();
		// rackUnit is rounded to whole pixels for the rack search, and the row it returns anchors
		// the last-row search.
		int rackRow = readRackLetters(scaled, firstRow, (int) Math.round(rackUnit), rightOffset, rightMargin, rack);
		// A missing rack ends the scan. The first-row search has already repainted parts of scaled
		// by this point.
		if (rackRow < 0)
			return false;
		if (Thread.interrupted())
			throw new InterruptedException();

		double [] lrx = new double [1];
		// The upward search begins a fifth of a unit above the rack row and cannot accept regions
		// that reach the rack row. rackRow 993 and rackUnit 50 start it from 983.
		int lastRow = findLastLetterRow(scaled, rackRow - (int) (rackUnit / 5.0), rackRow, rightOffset, rightMargin,
				(int) Math.round(rackUnit), lrx);
		if (lastRow < 0)
			return false;

		// The first and last row centres are sampleSize - 1 steps apart. If sampleSize were 15,
		// centres at 175 and 875 would give 700 / 14 = 50.
		double rowStep = (double) (lastRow - firstRow) / (sampleSize - 1);
		// Columns always use 14 steps between the first glyph's x centre and the last one's: 40
		// and 740 give 50.
		double colStep = (lrx[0] - midx[0]) / 14.0;
		// Centres 15 columns of colStep inside w - rightMargin. For example, w 800, colStep 50 and
		// rightMargin 20 give gridX = (800 - 750 - 20) / 2 = 15.
		int gridX = (int) Math.round((w - 15.0 * colStep - rightMargin) / 2.0);
		// The check below rejects ratios under 0.75 or over 4/3. rowStep 60 over colStep 50 gives
		// 0.2 / 1.2 = 0.17 and passes, rowStep 70 gives 0.4 / 1.4 = 0.29 and fails, and rowStep 37
		// gives 0.26 / 1 and fails.
		double ratio = rowStep / colStep;
		// squares must be roughly square
		if (Math.abs(ratio - 1.0) / Math.max(ratio, 1.0) > 0.25)
			return false;

		// gap is the probe distance used below, both downward and sideways from a top-region
		// pixel. rowStep 50 gives ceil(2.22) = 3 pixels.
		int gap = (int) Math.ceil(0.0444f * rowStep);
		// All sampleSize by sampleSize cells are nulled first, so only cells where a glyph was
		// accepted hold a Letter afterwards.
		for (int r = 0; r < sampleSize; r++)
			for (int c = 0; c < sampleSize; c++)
				grid[0][r][c] = null;
		// gridY is half a row above the first row's centre, which makes it the top of row 0: 175 -
		// 25 = 150. gridBottom lies sampleSize rows below it.
		int gridY = firstRow - (int) Math.round(rowStep / 2.0);
		int gridBottom = gridY + (int) (sampleSize * rowStep);
		// Columns are handled one at a time. Within a column the walk goes top to bottom and can
		// store a letter in several rows.
		for (int col = 0; col < sampleSize; col++) {
			if (Thread.interrupted())
				throw new InterruptedException();
			// x is the column centre: 15 + 25 = 40 for col 0 with gridX 15 and colStep 50. xLeft
			// and xRight sit a quarter column to either side, round(12.5) = 13 pixels away.
			int x = gridX + (int) ((col + 0.5) * colStep);
			int xRight = x + (int) Math.round(0.25 * colStep);
			int xLeft = x - (int) Math.round(0.25 * colStep);
			int y = gridY;
			while (y < gridBottom) {
				int p = scaled.getPixel(x, y);
				// Only fully opaque pixels can start a glyph; a pixel with any other alpha is
				// skipped.
				if ((~0xFFFFFF & p) != 0xFF000000) {
					y++;
					continue;
				}
				ColorMatcher [] found = new ColorMatcher [1];
				// The walk continues until it meets a top-region colour; found[0] records which
				// matcher it was.
				if (!findInTopRegions(p, found)) {
					y++;
					continue;
				}
				// The pixel gap rows lower decides where the fill starts. If it has a different
				// top-region colour from the one above, the fill starts there with that colour.
				int probeY = y + gap;
				int probePixel = scaled.getPixel(x, probeY);
				ColorMatcher [] below = new ColorMatcher [1];
				int probeX;
				// When the pixel below matches no top region, or the same one, the code looks
				// sideways along the probe row for a different top-region colour: first left, then
				// right, each within gap pixels.
				if (!findInTopRegions(probePixel, below) || below[0].sameRanges(found[0])) {
					// look left for a run of another top region color
					int leftLimit = x - gap;
					ColorMatcher [] other = new ColorMatcher [1];
					probeX = x - 1;
					while (true) {
						if (probeX < leftLimit) {
							probeX = -1;
							break;
						}
						int q = scaled.getPixel(probeX, probeY);
						other[0] = null;
						if (findInTopRegions(q, other) && !other[0].sameRanges(found[0]))
							break;
						probeX--;
					}
					// A sideways hit counts only if the gap pixels beyond it also hold a different
					// top-region colour. With gap 3 that is the hit plus three more pixels.
					boolean run = false;
					if (probeX >= 0) {
						int stop = probeX - gap;
						run = true;
						for (int x2 = probeX - 1; x2 >= stop; x2--) {
							int q = scaled.getPixel(x2, probeY);
							other[0] = null;
							if (!findInTopRegions(q, other) || other[0].sameRanges(found[0])) {
								run = false;
								break;
							}
						}
					}
					if (run) {
						// found[0] takes the matcher of the last pixel checked in the run, and
						// below is made the same array, so the fill uses that matcher from the
						// sideways hit.
						found[0] = other[0];
						below = found;
					} else {
						// then look right
						int rightLimit = x + gap;
						probeX = x + 1;
						while (true) {
							if (probeX > rightLimit) {
								probeX = -1;
								break;
							}
							int q = scaled.getPixel(probeX, probeY);
							other[0] = null;
							if (findInTopRegions(q, other) && !other[0].sameRanges(found[0]))
								break;
							probeX++;
						}
						boolean runRight = false;
						if (probeX >= 0) {
							int stop = probeX + gap;
							runRight = true;
							for (int x2 = probeX + 1; x2 <= stop; x2++) {
								int q = scaled.getPixel(x2, probeY);
								other[0] = null;
								if (!findInTopRegions(q, other) || other[0].sameRanges(found[0])) {
									runRight = false;
									break;
								}
							}
						}
						if (runRight) {
							found[0] = other[0];
							below = found;
						} else {
							// With no qualifying run on either side, the fill uses the original
							// colour from the original pixel at (x, y).
							below = found;
							probeX = x;
							probeY = y;
						}
					}
				} else {
					// The pixel below had a different top-region colour, so it is filled with its
					// own matcher from (x, probeY).
					probeX = x;
				}
				Point [] points = new Point [1];
				// The fill uses BoardDetector.letterFill and boxRatio; points[0] is treated as the
				// glyph's top-left.
				Bitmap glyph = BitmapTools.floodFill(scaled, probeX, probeY, below[0], BoardDetector.letterFill, points, boxRatio);
				// A failed fill sends the walk one row under the probe row, not one row under y,
				// so rows between the two are not revisited.
				if (glyph == null) {
					y = probeY + 1;
					continue;
				}
				int glyphWidth = glyph.getWidth();
				int glyphHeight = glyph.getHeight();
				// Regions shorter than half a row, 25 pixels at rowStep 50, are skipped the same
				// way.
				if (glyphHeight < (int) (0.5 * rowStep)) {
					y = probeY + 1;
					continue;
				}
				// The glyph's middle decides its row: centre 420 with gridY 150 and rowStep 50
				// gives floor(5.4) = 5.
				int centerY = points[0].y + glyphHeight / 2;
				int row = (int) Math.floor((centerY - gridY) / rowStep);
				// Glyphs no more than 0.8 of a square in both directions are treated as letters
				// and stored for this row. Larger regions are stored only when calibrationMode is set,
				// and never as blank.
				if (!(glyphHeight > 0.8 * rowStep) && !(glyphWidth > 0.8 * colStep)) {
					// the glyph must have side region color above and below it
					int halfSpan = (int) (0.94f * rowStep / 2.0);
					// The side-colour checks reach no further than 0.94 of half a row from the
					// centre. rowStep 50 gives int(23.5) = 23, so rows 397 to 443 for centre 420.
					int upper = centerY - halfSpan;
					int lowerY = centerY + halfSpan;
					boolean above = false;
					int topY = points[0].y;
					ColorMatcher [] side = new ColorMatcher [1];
					// Above the glyph, a side-region colour is sought from its top row upward, at
					// x, then xLeft, then xRight. side[0] keeps the matcher of the first hit.
					for (int yy = topY; yy >= upper; yy--) {
						int q = scaled.getPixel(x, yy);
						side[0] = null;
						if (findInSideRegions(q, side)) {
							above = true;
							break;
						}
					}
					if (!above) {
						for (int yy = topY; yy >= upper; yy--) {
							int q = scaled.getPixel(xLeft, yy);
							side[0] = null;
							if (findInSideRegions(q, side)) {
								above = true;
								break;
							}
						}
					}
					if (!above) {
						for (; topY >= upper; topY--) {
							int q = scaled.getPixel(xRight, topY);
							side[0] = null;
							if (findInSideRegions(q, side)) {
								above = true;
								break;
							}
						}
					}
					boolean beneath = false;
					// Below the glyph only the matcher found above counts, again tried at x, xLeft
					// and xRight. A glyph is therefore kept only when one side colour appears both
					// above and below it.
					if (above) {
						int bottomY = points[0].y + glyphHeight;
						for (int yy = bottomY; yy <= lowerY; yy++) {
							int q = scaled.getPixel(x, yy);
							if (side[0].matchesColor(q)) {
								beneath = true;
								break;
							}
						}
						if (!beneath) {
							for (int yy = bottomY; yy <= lowerY; yy++) {
								int q = scaled.getPixel(xLeft, yy);
								if (side[0].matchesColor(q)) {
									beneath = true;
									break;
								}
							}
						}
						if (!beneath) {
							for (; bottomY <= lowerY; bottomY++) {
								int q = scaled.getPixel(xRight, bottomY);
								if (side[0].matchesColor(q)) {
									beneath = true;
									break;
								}
							}
						}
					}
					// A glyph without that surrounding colour is skipped, and the walk resumes
					// under the probe row.
					if (!beneath) {
						y = probeY + 1;
						continue;
					}
					// check the marked corner area of the square
					int markTop = gridY + (int) Math.round((row + topFraction) * rowStep);
					int markLeft = (int) Math.round((col + leftFraction) * colStep) + gridX;
					// A negative left edge is clamped to 0 so the box starts inside the bitmap.
					if (markLeft < 0)
						markLeft = 0;
					int markBottom = gridY + (int) Math.round((row + bottomFraction) * rowStep);
					int markRight = gridX + (int) Math.round((col + rightFraction) * colStep);
					// Scanning leftward from markRight + 1, markRight becomes one less than the
					// first x whose alpha bits differ from BoardDetector.letterFillBits. If no such pixel
					// is found before markLeft, markRight keeps its computed value.
					int q = scaled.getPixel(markRight + 1, markTop);
					int xx = markRight;
					do {
						if ((q & ~0xFFFFFF) != BoardDetector.letterFillBits) {
							markRight = xx;
							break;
						}
						if (xx < 0)
							break;
						q = scaled.getPixel(xx, markTop);
					} while (--xx > markLeft);
					// The box is scanned row by row from markTop until the first pixel matching a
					// bottom-region colour. The loop advances markTop itself, and markTop is not
					// used after it.
					boolean marked = false;
					for (; !marked && markTop < markBottom; markTop++) {
						for (int xm = markLeft; !marked && xm < markRight; xm++) {
							if (findInBottomRegions(scaled.getPixel(xm, markTop), null))
								marked = true;
						}
					}
					// blank is true exactly when the box held no bottom-region pixel, and it is
					// passed to the Letter.
					boolean blank;
					if (!marked)
						blank = true;
					else
						blank = false;
					if (!calibrationMode) {
						Marker[][] markers = new Marker[1][];
						grid[0][row][col] = new Letter('?', glyph, row, col, markers[0], blank, false);
					} else {
						grid[0][row][col] = new Letter('?', glyph, row, col, null, blank, false);
					}
					// After a letter is stored, the walk jumps to the top of the next row, int(150
					// + 6 * 50) = 450 for row 5, so the same glyph is not found twice.
					y = (int) (gridY + (row + 1) * rowStep);
					continue;
				}
				// Oversized regions are kept only when calibrationMode is set and the row index is
				// inside the grid.
				if (calibrationMode && row < sampleSize)
					grid[0][row][col] = new Letter('?', glyph, row, col, null, false, false);
				// Any other outcome moves the walk one row past the probe row.
				y = probeY + 1;
			}
		}
		// The geometry leaves the method only through arrays the caller supplies, and only when
		// the scan gets this far. After an early false they keep their earlier contents.
		if (gridLeft != null)
			gridLeft[0] = gridX;
		if (cellWidth != null)
			cellWidth[0] = colStep;
		if (cellHeight != null)
			cellHeight[0] = rowStep;
		if (gridTop != null)
			gridTop[0] = gridY;
		// true means the rows and columns were located. Cells can still be null where no glyph was
		// accepted.
		return true;
	}
}
