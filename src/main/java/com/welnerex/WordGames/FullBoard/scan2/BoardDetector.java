/*
 * Reads a screenshot of a square letter grid and the tile rack below it. scanLetterGrid first
 * finds the grid's top border and left margin. It then optionally scales the image down and
 * samples each cell of the sampleSize by sampleSize grid; the cell size is taken as a fifteenth of
 * the grid width. It flood-fills the ink of each tile it finds into its own bitmap, notes whether
 * the cell shows shadow pixels, and stores the result in boards[0] with '?' as its character. Next
 * it looks below the grid for a tile face, steps across the rack slot by slot and stores the
 * letter images in racks[0]. getNetwork and getDiscriminators hand the inherited recognizer a
 * decision tree and a template list that share one order of 31 labels, in which A, H, R, T and W
 * each appear twice.
 */
package com.welnerex.WordGames.FullBoard.scan2;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.Candidate;
import com.welnerex.WordGames.FullBoard.imaging.ColorMatcher;
import com.welnerex.WordGames.FullBoard.imaging.Letter;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.Marker;
import com.welnerex.WordGames.FullBoard.imaging.Node;
import com.welnerex.WordGames.FullBoard.imaging.Palette;
import com.welnerex.WordGames.FullBoard.imaging.RackTile;
import com.welnerex.WordGames.FullBoard.imaging.Position;
import com.welnerex.WordGames.FullBoard.imaging.Tile;

import java.util.ArrayList;

/**
 * Specializes LetterRecognizer for one screen layout. It overrides the recognizer data and the
 * grid scan, and adds the static color matchers the scan tests pixels against.
 */
public class BoardDetector extends LetterRecognizer {

    /**
     * Returns the cached decision tree, building it on the first call. The int array of each Node
     * lists the label indexes still possible below it: the root holds all of 0 to 30, and every
     * inner node's array is the union of its two children's arrays. Leaves carry -1 for their
     * first three values, a single index, and a char equal to the entry at that index in the char
     * array given to Candidate. For example, the leaf for index 19 holds 'R', and position 19 of
     * that array is 'R'.
     */
    @Override
    public Candidate getNetwork(boolean saveNetwork) {

        // The tree is written as one nested expression. Each inner Node takes its two child Nodes
        // in the fifth and sixth places, plus '\0' and -1 at the end. Leaves pass null for both
        // children. The Candidate receives 200, the root and the label array, and the same object
        // is returned on every later call.
        if (network == null)
            network = new Candidate(200,
                    new Node(198, 151, 15,
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
                    25, 26, 27, 28, 29, 30},
                    new Node(213, 87, 15,
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                    27, 28, 29, 30},
                    new Node(15, 108, 12,
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                    28, 29, 30},
                    new Node(28, 168, 10, new int[]{0, 1, 11, 21, 22, 23, 25, 28, 29, 30},
                    new Node(72, 13, 13, new int[]{22, 23, 25, 29},
                    new Node(84, 94, 14, new int[]{25, 29},
                    new Node(-1, -1, -1, new int[]{25}, null, null, (Position[][]) null, 'V', 25),
                    new Node(-1, -1, -1, new int[]{29}, null, null, (Position[][]) null, 'Y', 29), (Position[][]) null, '\0', -1),
                    new Node(57, 41, 7, new int[]{22, 23},
                    new Node(-1, -1, -1, new int[]{22}, null, null, (Position[][]) null, 'T', 22),
                    new Node(-1, -1, -1, new int[]{23}, null, null, (Position[][]) null, 'T', 23), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(63, 185, 11, new int[]{0, 1, 11, 21, 28, 30},
                    new Node(88, 20, 17, new int[]{0, 1, 28},
                    new Node(-1, -1, -1, new int[]{28}, null, null, (Position[][]) null, 'X', 28),
                    new Node(167, 182, 15, new int[]{0, 1},
                    new Node(-1, -1, -1, new int[]{1}, null, null, (Position[][]) null, 'A', 1),
                    new Node(-1, -1, -1, new int[]{0}, null, null, (Position[][]) null, 'A', 0), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(24, 48, 16, new int[]{11, 21, 30},
                    new Node(108, 134, 18, new int[]{11, 30},
                    new Node(-1, -1, -1, new int[]{30}, null, null, (Position[][]) null, 'Z', 30),
                    new Node(-1, -1, -1, new int[]{11}, null, null, (Position[][]) null, 'J', 11), (Position[][]) null, '\0', -1),
                    new Node(-1, -1, -1, new int[]{21}, null, null, (Position[][]) null, 'S', 21), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1),
                    new Node(87, 11, 11, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 15, 16, 17, 18, 19, 20, 24},
                    new Node(146, 49, 15, new int[]{8, 9, 10, 12, 13, 15, 24},
                    new Node(71, 87, 17, new int[]{10, 12, 13},
                    new Node(54, 182, 15, new int[]{10, 13},
                    new Node(-1, -1, -1, new int[]{10}, null, null, (Position[][]) null, 'I', 10),
                    new Node(-1, -1, -1, new int[]{13}, null, null, (Position[][]) null, 'L', 13), (Position[][]) null, '\0', -1),
                    new Node(-1, -1, -1, new int[]{12}, null, null, (Position[][]) null, 'K', 12), (Position[][]) null, '\0', -1),
                    new Node(46, 97, 12, new int[]{8, 9, 15, 24},
                    new Node(62, 182, 14, new int[]{15, 24},
                    new Node(-1, -1, -1, new int[]{15}, null, null, (Position[][]) null, 'N', 15),
                    new Node(-1, -1, -1, new int[]{24}, null, null, (Position[][]) null, 'U', 24), (Position[][]) null, '\0', -1),
                    new Node(146, 161, 20, new int[]{8, 9},
                    new Node(-1, -1, -1, new int[]{9}, null, null, (Position[][]) null, 'H', 9),
                    new Node(-1, -1, -1, new int[]{8}, null, null, (Position[][]) null, 'H', 8), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1),
                    new Node(12, 12, 12, new int[]{2, 3, 4, 5, 6, 7, 16, 17, 18, 19, 20},
                    new Node(161, 73, 12, new int[]{3, 7, 16, 18},
                    new Node(160, 107, 16, new int[]{3, 7},
                    new Node(-1, -1, -1, new int[]{3}, null, null, (Position[][]) null, 'C', 3),
                    new Node(-1, -1, -1, new int[]{7}, null, null, (Position[][]) null, 'G', 7), (Position[][]) null, '\0', -1),
                    new Node(115, 148, 10, new int[]{16, 18},
                    new Node(-1, -1, -1, new int[]{16}, null, null, (Position[][]) null, 'O', 16),
                    new Node(-1, -1, -1, new int[]{18}, null, null, (Position[][]) null, 'Q', 18), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new Node(51, 184, 12, new int[]{2, 4, 5, 6, 17, 19, 20},
                    new Node(143, 162, 17, new int[]{6, 17, 19, 20},
                    new Node(138, 42, 13, new int[]{6, 17, 20},
                    new Node(-1, -1, -1, new int[]{6}, null, null, (Position[][]) null, 'F', 6),
                    new Node(128, 123, 7, new int[]{17, 20},
                    new Node(-1, -1, -1, new int[]{17}, null, null, (Position[][]) null, 'P', 17),
                    new Node(-1, -1, -1, new int[]{20}, null, null, (Position[][]) null, 'R', 20), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), new Node(-1, -1, -1, new int[]{19}, null, null, (Position[][]) null, 'R', 19),
                    (Position[][]) null, '\0', -1),
                    new Node(146, 141, 15, new int[]{2, 4, 5},
                    new Node(-1, -1, -1, new int[]{5}, null, null, (Position[][]) null, 'E', 5),
                    new Node(97, 92, 12, new int[]{2, 4},
                    new Node(-1, -1, -1, new int[]{4}, null, null, (Position[][]) null, 'D', 4),
                    new Node(-1, -1, -1, new int[]{2}, null, null, (Position[][]) null, 'B', 2), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1), new Node(-1, -1, -1, new int[]{27}, null, null, (Position[][]) null, 'W', 27),
                    (Position[][]) null, '\0', -1),
                    new Node(187, 25, 25, new int[]{14, 26},
                    new Node(-1, -1, -1, new int[]{26}, null, null, (Position[][]) null, 'W', 26),
                    new Node(-1, -1, -1, new int[]{14}, null, null, (Position[][]) null, 'M', 14), (Position[][]) null, '\0', -1),
                    (Position[][]) null, '\0', -1),
                    new char[] {'A', 'A', 'B',
                    'C', 'D', 'E', 'F', 'G', 'H', 'H', 'I', 'J', 'K', 'L', 'M',
                    'N', 'O', 'P', 'Q', 'R', 'R', 'S', 'T', 'T', 'U', 'V', 'W',
                    'W', 'X', 'Y', 'Z'});
        return network;
    }

    /**
     * Leaves discriminators null so that getDiscriminators decides later whether to build the
     * templates, and fills the inherited topRegions matchers and the four fractions the shadow
     * check reads.
     */
    public BoardDetector() {
        discriminators = null;
        // Two matchers: the first takes one group of six bounds and the second takes three such
        // groups.
        topRegions = new ColorMatcher[2];
        // Each of its three bound ranges contains the matching range of rackInkColor: 18 to 24
        // lies inside 18 to 26, 0.96 to 1 inside 0.88 to 1, and 0.28 to 0.34 inside 0.28 to 0.41.
        topRegions[0] = new ColorMatcher(18.0F, 26.0F, 0.88F, 1.0F, 0.28F, 0.41F);
        topRegions[1] = new ColorMatcher(0.0F, 2.0F, 0.0F, 0.02F, 0.98F, 1.0F, 58.0F, 62.0F, 0.0F, 0.03F, 0.98F, 1.0F,
                34.0F, 49.0F, 0.0F, 0.15F, 0.96F, 1.0F);
        // The four fractions mark, in units of one cell, the band the shadow check reads: from
        // 9.06% to 25% of the cell's height and from 6.5% to 91.7% of its width. With 70 px cells,
        // cell (0,0) is checked over rows 6 to 16 past gridTop and columns 4 to 63 past leftEdge.
        topFraction = 0.09063444286584854;
        bottomFraction = 0.25;
        leftFraction = 0.06499999761581421;
        rightFraction = 0.9166666865348816;
    }
    /**
     * Used only for the rack. The first pixel below the grid that matches it starts the tile
     * search. Inside the rack it marks positions as occupied, and it gives the face runs the scan
     * walks across between letters.
     */
    static private ColorMatcher tileFaceColor = new ColorMatcher(25f, 60f, .45f, 1f,
            .7f, 1f);
    /**
     * Tested at one probe pixel near the top middle of each grid cell. Only cells where it matches
     * get a letter extraction attempt; all others stay null.
     */
    static private ColorMatcher cellColor = new ColorMatcher(36f, 75f,0,1,0,1);
    /**
     * Two groups of six bounds. A single matching pixel inside the band set by the four fractions
     * marks the tile as shaded.
     */
    static private ColorMatcher shadowColor = new ColorMatcher(0, 360,
            0f, 1f, 0f, .65f,0,360,0f,.4f,0, 1f);

    /**
     * Three groups of six narrow bounds. It is searched for above borderRow only when the probe
     * pixel at borderRow is not border97, and gridTop is then found from the row where it matched.
     */
    static private ColorMatcher edgeColor = new ColorMatcher(210f, 214f, .18f, .22f,
            .68f, .72f,
            178f, 182f, .05f,.09f,.45f, .49f,
            193f, 197f, .05f,.09f,.46f, .51f);
    /**
     * Ink color of rack letters, used both to mark a rack position as occupied and to seed the
     * letter flood fill. Unlike the other matchers it is an instance field, so each BoardDetector
     * holds its own.
     */
    ColorMatcher rackInkColor =  new ColorMatcher (18,24.0f,.96f, 1.0f,.28f, .34f);
    /**
     * Returns 31 letter templates in the same order as the char array given to Candidate in
     * getNetwork: A, A, B and so on through Z. Template k and network label k therefore name the
     * same letter.
     */
    @Override
    public
    Tile[] getDiscriminators() {
        // Built only when saveNetwork is set, or calibrationMode and collectTemplates both are; otherwise discriminators
        // stays null, is returned as null, and the build is tried again on the next call.
        if ((discriminators == null) && (BitmapTools.saveNetwork || (BitmapTools.calibrationMode && BitmapTools.collectTemplates))) {
            // Each Tile gets its letter, false, two ints and an int array. The finished array is
            // kept in the inherited field, so the mode check above is skipped on later calls.
            discriminators = new Tile[] {new Tile('A', false, 38, 39,
                    new int[]{130560, 4088, 63, -268435456, -4194304, 134152192, 2096640, 65528, 1023, -536870897,
                    -4194304, 2139029504, 33357312, 1041400, 16271, -536870660, 532676615, -260112384, 532807168,
                    16647160, 260111, -536866848, 1069547647, 8323073, -66978816, 267387896, 4161551, -536805888,
                    1069549560, 16711711, -1024, -8, 67108863, -535822337, -4161537, -65028, 130055, -268433416,
                    1069547535, -520224768, 1069807616, 16719808, 130175, 2041, -67108833, -270532608, 1069547520}),
                    new Tile('A', false, 44, 55,
                    new int[]{2047, 0, -1048576, 1048448, 511, -134217728, 536854528, 131068, 63, -4194304, 67108352,
                    16383, -536870905, -131072, 8388592, 4095, -16777216, -2048, 1048063, -2147483137, -1611137024,
                    536412096, 130959, -67108801, -251674624, 67045374, 32752, 2145386503, -33030400, 8380479,
                    -268431364, 67043328, -4177928, 1047553, -8388097, -2145388544, 536347135, -1073479808, 268173375,
                    -268369952, 67043343, -33521680, 8380423, -33552385, 8380416, 2146439166, 261888, -1, -534773761,
                    -130561, -128, 536870911, -133955585, -65473, -32, 67108863, -33521665, -8185, -16777212, 16769024,
                    4198398, 1024, -4194304, 2096128, 511, -1073741824, 536346624, 262016, 63, -134217728, 134152192,
                    32752, 7, -16777216, 16769024, 0}),
                    new Tile('B', false, 33, 39,
                    new int[]{-256, 2147483616, 1073741820, 536870911, 268435455, -2013789953, -470286305, -235143161,
                    -117571583, -25231360, -12615680, 2132787200, 1066393600, 533196800, 264501248, 266468352,
                    266403712, 2145419263, -4177921, -1040385, -126977, -30728, 4187128, 522748, 130814, 65407, 16319,
                    -2147475489, -1073737729, -536868865, -268434433, -134216707, -67108354, -33553921, 2139097087,
                    1073741823, -1610612737, -1879048193, -2013265921, 67108860, 0}),
                    new Tile('C', false, 37, 41,
                    new int[]{261888, 65535, 8191, -33553921, -262113, -4095, -64, 536610814, 33521679, -132124672,
                    1071709952, 16715760, 261247, -2147475481, -134217601, 1069547520, 33292288, 1040384, 32512, 2040,
                    63, -1073741823, -67108864, 266338304, 8355840, 261120, 8160, 255, 3, -134217728, 532676609,
                    -android.R.attr.theme, 266860544, 8331232, 522495, 16263, -67107844, 535822399, -528498685,
                    -33423488, 2145390591, -65473, -4096, -256, 33554400, 262140, 511, 0}),
                    new Tile('D', false, 35, 39,
                    new int[]{-1024, 536870896, 67108863, -2139095041, -133169153, -8257537, -507968, 134186992,
                    4192510, 130847, -1073733645, -134217218, 2130706495, -807403517, -33816576, 2143256576, 267907072,
                    16711168, 2097088, 262136, 32767, 4095, -536870401, -67108801, -8388601, -135266304,
                    -android.R.id.background, 534757376, 133953536, 16744192, 2084832, 522748, 130879, -2147450937,
                    -268427280, -16773122, 536870911, -2080374785, -528482305, -133169153, -33423361, -16760833,
                    -16777216}),
                    new Tile('E', false, 29, 39,
                    new int[]{-1, -1, -1, -1, -1, -1024, 2080768, 16646144, 133169152, 1065353217, -67108849,
                    -536870785, 1016, 8128, 65535, -1572865, -12582913, -100663297, -805306370, 2147483635, -134217697,
                    -1073741570, 2032, 16256, 130048, 1040384, 8323072, 66584576, 532676608, -33554425, -1, -1, -1, -1,
                    -1, -2097152}),
                    new Tile('F', false, 27, 39,
                    new int[]{-1, -1, -1, -1, -1, -8388601, -268435202, 8128, 260096, 8323072, 266338305, -67108801,
                    -2147481616, 65280, 2097151, -469762052, 2147483535, -3585, -114752, 520192, 16646144, 532676611,
                    -134217601, 4064, 130048, 4161536, 133169152, -33554401, -1073740808, 32512, 1040384, 33292288,
                    1065353216}),
                    new Tile('G', false, 37, 41,
                    new int[]{130560, 65535, 8191, -33553921, -524257, -8191, -128, 536610814, 33521679, -132124672,
                    1069612800, 16715760, 260223, -2147475485, -134217601, 1069547520, 33292288, 1040384, 32512, 1016,
                    63, -1073741823, -33550337, -1048449, -32765, -1024, 536866784, 16777087, 524283, -134217697,
                    -541065216, -android.R.attr.theme, 133691392, 8364000, 261375, 8163, -67108353, 535822367,
                    -125845503, -4063360, 1073614847, -4033, -24704, 2147482748, 33554307, -536608776, 520094206, 0}),
                    new Tile('H', false, 33, 39,
                    new int[]{-33554305, -16777153, -8388577, -4194289, -2097145, -1048573, -524287, -262144, -131072,
                    2147418112, 1073709056, 536854528, 268427264, 134213632, 67106816, 33553920, 16777215, -1, -1, -1,
                    -1, -1, -8, 131068, 65534, 32767, 16383, -2147475457, -1073737729, -536868865, -268434433,
                    -134217217, -67108609, -33554305, -16777153, -8388577, -4194289, -2097145, -1048573, -524287,
                    -33554432}),
                    new Tile('H', false, 42, 49,
                    new int[]{-4194304, -4096, 4194300, 4095, -16777213, -16384, 16777200, 16383, -67108849, -65536,
                    67108800, 65535, -268435393, -262144, 268435200, 262143, -1073741569, -1048576, 1073740800, 1048575,
                    1023, -4194304, -4096, 4194300, 4095, -16777209, -1, -1, -1, -1, -1, -1, -1, -1, -268435457,
                    -786433, -1793, -1073741572, 1072693248, 1007680512, 918527, 768, -4194304, -1069551616, 2101244,
                    2051, -16777216, 16760832, 16368, 15, -67108864, 67043328, 65472, 63, -268435456, 268173312, 261888,
                    255, -1073741824, 1072693248, 1047552, 1023, 0, -4194304, 0}),
                    new Tile('I', false, 8, 39, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -256}),
                    new Tile('J', false, 26, 40,
                    new int[]{16320, 1044480, 66846720, -16777153, -1073737744, 261120, 16711680, 1069547535,
                    -268434436, 65280, 4177920, 267386883, -67108609, 16320, 1044480, 66846720, -16777153, -1073737744,
                    261120, 16711680, 1073709071, -2096129, -134152194, 4194176, 268431363, -33816322, 2139127711,
                    -264248321, -983041, -65011714, 67108608, 1073709057, -33554432}),
                    new Tile('K', false, 35, 39,
                    new int[]{-33554177, -1614806977, -470286321, -125894653, -32514048, -8258560, 1071660928,
                    267913200, 66978046, 16744479, -1069555709, -133695488, 2130836992, 266370944, 33300448, 4163576,
                    520703, 65535, -536862721, -33553409, -2097025, -262129, -16383, -1573888, 1073250176, 134090744,
                    16744703, -2145394673, -268175359, -16744704, 535826400, 33489404, 4186175, -2147222009, -268419104,
                    -33552386, 532676735, -1007157241, -58785792, -3153920, 268303360, 16760704, 2095104}),
                    new Tile('L', false, 27, 39,
                    new int[]{-33554401, -1073740808, 32512, 1040384, 33292288, 1065353223, -268435202, 8128, 260096,
                    8323072, 266338305, -67108801, -2147481616, 65024, 2080768, 66584576, 2130706447, -536870404, 16256,
                    520192, 16646144, 532676611, -134217601, 4064, 130048, 4161536, 133169152, -33554401, -1, -1, -1,
                    -1, -8}),
                    new Tile('M', false, 43, 39,
                    new int[]{-1048575, -512, 4194303, -1073737729, -262143, -128, 4194303, -268431361, -65535, -32,
                    4194303, -67104769, -16383, -8, 4194303, -1090514969, -1576959, -117441282, 4136959, -1883238429,
                    -918527, -125829569, -2143350785, -1007153183, -491775, -130023673, -532740097, -520220704, -254015,
                    -132120703, -130087937, -264269856, 2147354609, -133169216, 2118058495, -133173312, 1073676797,
                    -133693472, 536805631, -66846784, 536838271, -133955600, 134152319, -33488960, 268419087,
                    -134086664, 33488959, -16760864, 134209539, -134152196, 8323103, -8384544, 66584576}),
                    new Tile('N', false, 33, 39,
                    new int[]{-16777153, -4194273, -2097137, -524281, -262141, -65535, -16384, -8192, 2147481600,
                    1073741312, 536870656, 268435392, 134215664, 67105784, 33552638, 16776319, -2139095521, -1069547769,
                    -266338429, -133169216, -33030176, 2139357168, 532807672, 133234684, 66617342, 16662527, 8331263,
                    -2145398785, -1073217537, -536608769, -268369921, -134184961, -67100673, -33552385, -16776193,
                    -8388353, -4194241, -2097121, -1048569, -524287, -33554432}),
                    new Tile('O', false, 39, 41,
                    new int[]{65024, 8191, -1073741313, -2097145, -4096, 536870896, 8388607, -268304448, 2146437118,
                    4190239, -268427280, 1069547551, -520159232, 1071775232, 4178936, 16335, -268435329, -1614807040,
                    -12615680, 16678656, 130814, 1023, -67108857, -524288, 268431360, 2097120, 16383, -1073741697,
                    -1082130432, -8454144, 33488384, 261628, 4083, -67108833, -403177472, 1070069760, 16715760, 130575,
                    -268433416, 535822367, -266342400, 2143297528, 67043391, -1024, 1073741808, 4194303, -1073733633,
                    -16777201, -524288, 67076096}),
                    new Tile('P', false, 31, 39,
                    new int[]{-1023, -253, -249, -241, -225, -536346817, -2147352705, 130814, 130556, 262136, 524272,
                    524256, 1048512, 4194176, 8388352, 16776704, 66976768, 268172288, -1572865, -3145729, -14680065,
                    -62914561, -528482305, 16711680, 33292288, 66584576, 133169152, 266338304, 532676608, 1065353216,
                    2130706432, -33554431, -67108861, -134217721, -268435441, -536870881, -1073741761,
                    Integer.MIN_VALUE}),
                    new Tile('Q', false, 39, 43,
                    new int[]{130816, 16383, -536870401, -1048569, -4096, 536870896, 8388607, -268304448, 2146437118,
                    4190239, -268427280, 1069547551, -520159232, 534904320, 4178936, 16335, -268435329, -1614807040,
                    -12615680, 16678656, 130814, 1023, -67108857, -524288, 268431360, 2097120, 16383, -1073741697,
                    -1082130432, -8454144, 33488384, 261628, 2035, -67106785, -403177416, 1070069760, -117501968,
                    33553935, -268173320, 535822847, -266342397, -4186120, 134152255, -512, 1073741820, 2097151,
                    -67100673, -262129, -393728, 33489148, 0, -268435456, 12582912}),
                    new Tile('R', false, 33, 39,
                    new int[]{-256, 2147483632, 1073741822, 536870911, -1879048193, -940048129, -201850865, -33816573,
                    -android.R.id.background, -8454144, 2143256576, 534757376, 267378688, 133689344, 66844672, 66976768,
                    33357312, 33455872, 33439743, -122881, -126977, -260097, -64513, -15874, 2095358, 261247, 65343,
                    -2147450977, -1073733681, -536866825, -268433413, -134217219, -67108610, -33554305, 2130706495,
                    -1082130401, -541065201, -270532601, -135266301, -524288, -33554432}),
                    new Tile('R', false, 41, 49,
                    new int[]{-24, 8388607, -6275073, -2017, -2, 268435455, -16252929, -7169, -15, -8388481, -50348032,
                    67076064, 196543, -268435201, -537395200, 1073740800, 2097150, 4095, -16777213, -32768, 67108800,
                    130943, -536870657, 1072693248, 2145384448, 8376316, 32743, -33554305, -469762049, -1077805057,
                    -7937, -64, Integer.MAX_VALUE, -2143289345, -1040385, -1009, -1, -2013396991, -8126720, 8356351,
                    -2147481664, -4194297, -1065361408, 31473648, 24607, -134217696, 268173312, 523776, 1023, 1,
                    -8388608, 16760832, 32736, 63, -268435456, 536346624, 1047552, 2046, 3, -16777216, 33521664, 65472,
                    0}),
                    new Tile('S', false, 33, 41,
                    new int[]{1044480, 4194176, 8388592, 16777214, 16777215, -2139098625, -1065385953, -260079609,
                    -62947327, -31473664, 2132795392, 1066397696, 535296000, 130560, 65408, 32752, 8191, 4095,
                    -268434433, -8388481, -262113, -32765, -8192, 536868864, 16776704, 524032, 65472, 16352, 4095,
                    -536869889, -134217217, -67108609, -33554305, 2139095167, 1071644799, -1879572353, -1006665217,
                    -1040187393, -1065353217, -1072693249, -1073610753, -2147475458, 0}),
                    new Tile('T', false, 32, 39,
                    new int[]{-1, -1, -1, -1, -1, -1, 1046528, 520192, 520192, 520192, 520192, 520192, 520192, 520192,
                    520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192,
                    520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192, 520192,
                    520192}),
                    new Tile('T', false, 17, 22,
                    new int[]{-1, -8072, 3932190, 983047, -2147237887, -536809472, 2013281280, 503320320, 125830080,
                    31457520, 7864380, 1835008}),
                    new Tile('U', false, 33, 40,
                    new int[]{-33554369, -16777153, -8388577, -4194289, -2097145, -1048573, -524287, -262144, -131072,
                    2147418112, 1073709056, 536854528, 268427264, 134213632, 67106816, 33553408, 16776704, 8388352,
                    4194176, 2097088, 1048544, 524272, 262136, 131068, 65534, 32767, 16383, -2147475457, -1073737729,
                    -268433409, -134216705, -67107844, -16776706, 2143289854, 536347647, 268435455, 67108863, 16777215,
                    4194303, 524287, 32764, 0}),
                    new Tile('V', false, 34, 39,
                    new int[]{-33554401, -4194289, -1048573, -33816576, -25198592, 2141184000, 535033856, 133234432,
                    66863040, 16713712, 4162046, 2089087, -2146961393, -536740861, -67043584, -16760896, 532680672,
                    133695480, 33423870, 4161791, 1044543, -1073480689, -268402941, -134209567, -33552392, 2130706686,
                    532676671, -806354929, -201850879, -50462720, 2147450880, 536854528, 67104768, 16776192, 4193792,
                    524160, 131040, 32752, 4092, 1023, 255, -1073741824}),
                    new Tile('W', false, 51, 39,
                    new int[]{-33553416, 1048544, 8323073, -262113, -268402881, -2147222016, 266858496, 2143289852,
                    -16773128, 4132832, 67076111, -503578497, -268305345, -2146435584, 1065875457, -4192288, 2130739196,
                    16519136, 268402751, -2114190853, -267915201, -2143388160, -33294321, -943710336, 2130835708,
                    133173216, 1059029246, 16519107, -266354657, -2114420989, -268175297, 132185600, 2131222780,
                    532678625, -132152328, 16531201, -125960161, -2015346913, -1073481476, 132380672, 1061093628,
                    2130708455, -535834688, 16776193, -524257, -8372225, 131040, 134201344, 1073479807, -134215681,
                    -2146435328, 16773121, -2097137, -67092488, 130944, 67043328, 1072693375, -536868866, 1046528,
                    16744449, -16777201, -268427296, 0}),
                    new Tile('W', false, 49, 38,
                    new int[]{-33552400, 4194176, 133693503, -541064708, 1036256, 33488911, -403701505, -2146962440,
                    16760839, -100794305, -536741761, 4192257, -62947297, -67043809, -1072693760, -32509945, -8372477,
                    -133693504, 1065483267, -136306752, 2114188272, 264273792, -100921376, 532741246, 133173216,
                    2118059000, 66092559, -2080898564, 1057472764, 16654211, -251789185, 264370288, 2066368, 2086666255,
                    -941605328, 521200, 528482305, -101183552, 130556, 65011712, 2147222512, 16382, 15728640, 268370040,
                    4095, -2145648640, 67076124, 511, -1073348608, 8380419, 63, -268402688, 2093056, -1073741817,
                    -134209536, 261120, 268435457, -33554432, 0}),
                    new Tile('X', false, 35, 39,
                    new int[]{2139095103, -805830641, -251723773, -65015808, 2139225856, 534781920, 133693950, 16646207,
                    -532692989, -66064384, 1069677568, 66617216, 8359904, 523256, 32767, 4095, -1073741569, -268435441,
                    -33554431, -8388608, 535822336, 134086656, 16769024, 4193280, 1048512, 131068, 32767, -2147475473,
                    -134216708, -8388353, 267386943, -1040252921, -132124671, -33423872, 2139111392, 267387902,
                    66846783, -1057030137, -62922752, 2143811584, 268304128, 16760768, 1046528}),
                    new Tile('Y', false, 36, 39,
                    new int[]{-8388593, -134742015, -8404992, 535034880, 66854880, 8372735, 522255, -268370176,
                    -8384528, 133693950, 4177983, -1073480189, -67100704, 2139095551, 133693455, -251723776, 2140135424,
                    134086144, 4194240, 131068, 8191, -2147483393, -134217713, -16777216, 2145386496, 66977792, 4177920,
                    261120, 8128, 508, 31, -1073741823, -67108864, 532676608, 33292288, 2080768, 130048, 8128, 508, 31,
                    -1073741823, -67108864, 532676608, 33292288}),
                    new Tile('Z', false, 33, 39,
                    new int[]{1073741823, 536870911, -805306369, -402653185, -201326593, -100663297, -134217697,
                    -67108849, -67108857, -67108857, -67108857, -33554425, -33554425, -33554429, -33554429, -33554429,
                    -33554429, -16777213, -16777213, -16777215, -16777215, -16777215, -8388607, -8388607, -8388607,
                    -8388608, -8388608, -8388608, -8388608, -4194304, -4194304, -4194304, -4194304, 2145386496,
                    Integer.MAX_VALUE, -1, -1, -1, -1, -1, -33554432})};
        }
        return discriminators;
    }

    //scans the letter grid and then the rack below it. Returns false when the
    //border of the letter grid could not be located.
     @Override
    public boolean scanLetterGrid(Bitmap map, int startY, int leftEdge, int rightEdge, Letter[][][] boards, RackTile[][] racks, boolean calibrationMode, int[] topBorder, double[] dimensions, double[] rackDimensions, int[] depthArr, boolean keepFullSize) throws InterruptedException{
        // Only the paths that set status reach the final return. When no edge color is found the
        // method returns false directly, and when a rack tile is found it returns true directly.
        boolean status; //this is the overall return value

        // mapWidth stays the full bitmap width even after scaling; the scaled width and the scale
        // factor are measured against it.
        int mapWidth = map.getWidth();
        // rightEdge is a margin subtracted from the right side, not an x coordinate. A 1080 px map
        // with rightEdge 0 gives a usableWidth of 1080.
        int usableWidth = mapWidth - rightEdge;
        // Approximate cell size, used only to pace the border search. usableWidth 1080 with sampleSize 15
        // gives 72, an 18 px row step, and a 64 px scan width.
        double approxCellSize = (double) usableWidth / sampleSize;
        // The cast applies to approxCellSize before the division, so 72.9 becomes 72, and 72 / 4
        // gives 18.
        int quarterCell = (int) approxCellSize / 4;
        int borderRow = -1;
        // Rows are sampled a quarter cell apart, starting a quarter cell below startY. With startY
        // 300 and an 18 px quarter, the rows are 318, 336 and so on up to 462.
        int searchRow = startY + quarterCell;
        int searchLimit = searchRow + (int) (2.0 * approxCellSize); //look no further than two cells down
        // Each sampled row is read only this far from x 0, so the margin has to end within 90% of
        // one approximate cell for the border to be seen.
        int scanWidth = (int) (approxCellSize * 0.8999999761581421);
        boolean found = false;

        //first find the row of the border, then the row below it where the grid starts
        while (!found && searchRow <= searchLimit) {
            // i restarts at 0 on every sampled row, whatever leftEdge holds.
            int i = 0;
            while (true) {
                // If a row is border99 all the way across the scan width, nothing changes: i is
                // set back to leftEdge, so the assignment after the inner loop keeps leftEdge as
                // it was.
                if (i >= scanWidth) {
                    i = leftEdge;
                    break;
                }
                int px = map.getPixel(i, searchRow);
                // border99 pixels are skipped from the left, and the first pixel that does not
                // match decides what happens on this row.
                if (Palette.border99.matchesColor(px)) {
                    i++;
                    continue;
                }
                // The second row that shows a non-border99 pixel ends the search, and that pixel's
                // x becomes leftEdge. For example, if row 336 is the first such row, borderRow
                // becomes 336; if row 354 then shows a non-border97 pixel at x 17, leftEdge
                // becomes 15.
                if (borderRow >= 0) {
                    found = true;
                    if (!Palette.border97.matchesColor(px)) { //step back over the blurred edge
                        if (i > 2) i = i - 2;
                        else i = 0;
                    }
                } else {
                    // The first non-border99 row only records borderRow. Setting i back to
                    // leftEdge keeps the margin unchanged until the next row confirms it.
                    borderRow = searchRow;
                    i = leftEdge;
                }
                break;
            }
            searchRow += quarterCell;
            leftEdge = i;
        }

        // If borderRow was set on the last sampled row at or below searchLimit, no second row is
        // read, found stays false and the scan fails.
        if (!found) {
            status = false;
        } else {
            // Assumes the grid is centered in the usable width, with the same margin leftEdge on
            // both sides; usableWidth 1080 and leftEdge 15 give a 1050 px grid.
            int gridWidth = usableWidth - leftEdge - leftEdge;
            // cellHeight is a double. A 1050 px grid gives 70.0, and 15 cells of 70 span exactly
            // the grid.
            double cellHeight = gridWidth / 15.0;
            int gridTop = -1;
            // colSample sits about 22% of a cell to the right of leftEdge: (int)(0.2222 * 70) + 15
            // = 30. Both upward searches for gridTop read pixels in this column.
            int colSample = (int) (0.2222222238779068 * cellHeight) + leftEdge;
            int probe = map.getPixel(colSample, borderRow);
            // rowSample limits both upward searches to a quarter cell plus one row above
            // borderRow. With borderRow 336 and an 18 px quarter, that is 336 - 18 - 1 = 317.
            int rowSample = borderRow - quarterCell - 1;
            // The probe pixel at borderRow picks the way to gridTop: either climb through a
            // border97 run, or look for edgeColor and then climb to border99.
            if (Palette.border97.matchesColor(probe)) {
                //climb up while still on the transitional border color
                borderRow--;
                for (; borderRow >= rowSample; borderRow--) {
                    if (borderRow < 0 || !Palette.border97.matchesColor(map.getPixel(colSample, borderRow))) {
                        // gridTop is the topmost row of the border97 run, 0 if it reaches the top
                        // of the map. If the run goes on past rowSample, gridTop stays -1 and the
                        // scan fails.
                        gridTop = borderRow + 1;
                        break;
                    }
                }
            } else {
                boolean edgeFound = false;
                int j;
                // Starts 7% of a cell below borderRow, (int)(0.07 * 70) = 4 rows down, so at row
                // 340. It walks up to rowSample and never reads a row above 0.
                for (j = borderRow + (int) (0.07000000029802322 * cellHeight); j >= rowSample && j >= 0; j--) {
                    int cl = map.getPixel(colSample, j);
                    if (edgeColor.matchesColor(cl)) {
                        edgeFound = true;
                        break;
                    }
                }
                // No edgeColor pixel in that range ends the scan at once; boards and racks are
                // left as they were.
                if (!edgeFound) return false;
                // Continues upward from the edgeColor row itself. The first border99 pixel above
                // it becomes gridTop, and the top of the map gives 0; if neither appears before
                // rowSample, gridTop stays -1.
                for (; j >= rowSample; j--) {
                    if (j < 0 || Palette.border99.matchesColor(map.getPixel(colSample, j))) {
                        if (j >= 0) {
                            gridTop = j;
                            break;
                        }
                        gridTop = 0;
                        break;
                    }
                }
            }
            // A negative gridTop means neither search found the grid's top within the allowed
            // rows.
            if (gridTop < 0) {
                status = false;
            } else {
                double cellWidth;
                Bitmap scan;
                // Scaling happens only for maps wider than 1080 px, and only when keepFullSize is
                // false. Otherwise scan is the map itself and every coordinate stays as found.
                if (!keepFullSize && mapWidth > 1080) {
                    //large screenshots are scaled down before the cells are read
                    int height = map.getHeight();
                    // Picks the width at which usableWidth less 6.77% of it comes out at 800 px. A 1440
                    // px map with no right margin leaves a 1343 px span, which gives a scaled
                    // width of 857 and a scale of about 0.595.
                    int scaledWidth = (int) (800.0 / ((double) (usableWidth - (int) (usableWidth * 0.0677083358168602)) / mapWidth));
                    // The same scale is applied to the height, so the aspect ratio is kept up to
                    // truncation. 857 / 1440 gives about 0.595.
                    double scale = (double) scaledWidth / mapWidth;
                    // With filter false, createScaledBitmap uses nearest-neighbor scaling. The
                    // matchers therefore see source pixel colors rather than blends of neighboring
                    // pixels.
                    scan = BitmapTools.copyBitmap(Bitmap.createScaledBitmap(map, scaledWidth, (int) (height * scale), false));
                    // From here on every coordinate is in the scaled bitmap: usableWidth, gridTop and
                    // leftEdge are converted, and map is not read again.
                    usableWidth = (int) Math.min(Math.round(usableWidth * scale), scaledWidth);
                    // The grid width is rounded after scaling and capped at the scaled usable
                    // width. A 1400 px grid at scale 0.595 becomes 833 px, which gives cells of
                    // about 55.5 px.
                    int scaledGridWidth = (int) Math.min(Math.round(gridWidth * scale), usableWidth);
                    cellHeight = scaledGridWidth / 15.0;
                    // leftEdge is recomputed by centering the scaled grid, not by scaling the old
                    // value; usableWidth 857 and an 833 px grid give 12.
                    leftEdge = (int) Math.round((usableWidth - scaledGridWidth) / 2.0);
                    int rightMargin = usableWidth - scaledGridWidth - leftEdge;
                    // gridTop is truncated after scaling, so 336 at scale 0.595 becomes 199.
                    gridTop = (int) (scale * gridTop);
                    cellWidth = cellHeight;
                } else {
                    // cellWidth equals cellHeight on both branches, so the row offsets below that
                    // multiply by cellWidth land on the same rows as those that use cellHeight.
                    cellWidth = cellHeight;
                    scan = map;
                }
                // Every cell of boards[0] is cleared first, so any cell the scan does not fill
                // stays null. boards[0] must be at least sampleSize by sampleSize.
                for (int row = 0; row < sampleSize; row++) {
                    for (int col = 0; col < sampleSize; col++) {
                        boards[0][row][col] = null;
                    }
                }
                // Offsets inside a cell, as fractions of its size. With 70 px cells, probeOffset
                // is 11, letterTop is 21 and letterBottom is 61.
                int probeOffset = (int) Math.round(0.1527777761220932 * cellHeight);
                int letterTop = (int) Math.round(0.3055555522441864 * cellHeight);
                int letterBottom = (int) (0.875 * cellHeight);
                for (int col = 0; col < sampleSize; col++) {
                    // Thread.interrupted clears the flag as it reads it. Checking once per column
                    // means a cancelled scan stops within one column of work and throws instead of
                    // returning a partial board.
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    // Per-column x positions. With 70 px cells and leftEdge 15, column 2 starts at
                    // 155, its mid x is 155 + 32 = 187, and the horizontal ink scan runs from 164
                    // to 215.
                    int cellLeft = (int) (col * cellWidth) + leftEdge;
                    int cellMidX = cellLeft + (int) (0.4583333432674408 * cellWidth);
                    int scanLeft = cellLeft + (int) (0.14193548262119293 * cellWidth);
                    int scanRight = cellLeft + (int) (0.8580645322799683 * cellWidth);
                    for (int row = 0; row < sampleSize; row++) {
                        // The probe pixel sits probeOffset rows below the cell's top edge, at the
                        // column's mid x.
                        int cl = scan.getPixel(cellMidX, (int) (row * cellHeight) + gridTop + probeOffset);
                        if (cellColor.matchesColor(cl)) {
                            //collect seed points where the letter ink starts, horizontally and vertically
                            ArrayList<Point> seeds = new ArrayList<>();
                            // One-element holder through which findInTopRegions can hand back the
                            // matcher it matched. Once it is set, only that matcher is used for
                            // the rest of this cell.
                            ColorMatcher[] ink = {null};
                            // The band where ink is looked for runs from letterTop to letterBottom
                            // inside the cell. With gridTop 300 and row 1, top is 391, bottom is
                            // 431 and midY is 411.
                            int top = (int) (row * cellWidth) + gridTop + letterTop;
                            int bottom = (int) (row * cellWidth) + gridTop + letterBottom;
                            int midY = (top + bottom) / 2;
                            boolean inHorizontal = false;
                            // Records the x where each run of ink pixels begins along midY. A
                            // letter that crosses the line twice therefore yields two seeds.
                            for (int x = scanLeft; x <= scanRight; x++) {
                                int px = scan.getPixel(x, midY);
                                boolean hit;
                                // Until a matcher has been fixed, each pixel is tested through
                                // findInTopRegions, which may fill ink[0]. After that only the
                                // fixed matcher is tested, so the rest of the cell follows one ink
                                // color.
                                if (ink[0] == null) {
                                    hit = findInTopRegions(px, ink);
                                } else {
                                    hit = ink[0].matchesColor(px);
                                }
                                if (!inHorizontal && hit) {
                                    inHorizontal = true;
                                    seeds.add(new Point(x, midY));
                                } else if (inHorizontal && !hit) {
                                    inHorizontal = false;
                                }
                            }
                            // The cell is skipped when no ink was seen along midY or no matcher
                            // was fixed. In that case the vertical scan and the flood fill do not
                            // run, and the cell stays null.
                            if (!seeds.isEmpty() && ink[0] != null) {
                                boolean inVertical = false;
                                // Adds run starts down the column at cellMidX, using top as the
                                // loop variable. Strokes crossed by the middle row and by the
                                // middle column all become starting points of the single flood
                                // fill below.
                                for (; top <= bottom; top++) {
                                    int px = scan.getPixel(cellMidX, top);
                                    boolean hit = ink[0].matchesColor(px);
                                    if (!inVertical && hit) {
                                        inVertical = true;
                                        seeds.add(new Point(cellMidX, top));
                                    } else if (inVertical && !hit) {
                                        inVertical = false;
                                    }
                                }
                                // The flood fill follows ink[0] from every seed. A null result
                                // leaves the cell null.
                                Bitmap letterMap = BitmapTools.floodFill(scan, seeds, ink[0], Palette.letterFill, null, 0.0, -1, -1, -1, true);
                                if (letterMap != null) {
                                    int letterHeight = letterMap.getHeight();
                                    int letterWidth = letterMap.getWidth();
                                    // Blobs shorter than half a cell or narrower than 8% of one
                                    // are not stored. With 70 px cells the minimum is 35 px tall
                                    // and 5 px wide.
                                    if (!(letterHeight < Math.floor(0.5 * cellHeight)) && !(letterWidth < Math.floor(0.08 * cellWidth))) {
                                        //a tile without shadow pixels in this area counts as unshaded
                                        int y = (int) ((row + topFraction) * cellHeight) + gridTop;
                                        int yEnd = gridTop + (int) ((row + bottomFraction) * cellHeight);
                                        int xStart = (int) ((col + leftFraction) * cellWidth) + leftEdge;
                                        int xEnd = leftEdge + (int) ((col + rightFraction) * cellWidth);
                                        boolean noShadow = true;
                                        for (; y < yEnd && noShadow; y++) {
                                            for (int x = xStart; x < xEnd; x++) {
                                                int px = scan.getPixel(x, y);
                                                if (shadowColor.matchesColor(px)) {
                                                    noShadow = false;
                                                    break;
                                                }
                                            }
                                        }
                                        // Both branches store a Letter with '?' as its character,
                                        // the blob bitmap, its row and column, no marker array,
                                        // and the shadow flag.
                                        if (!calibrationMode) {
                                            Marker[][] matches = new Marker[1][];
                                            boards[0][row][col] = new Letter('?', letterMap, row, col, matches[0], noShadow, false);
                                        } else {
                                            boards[0][row][col] = new Letter('?', letterMap, row, col, null, noShadow, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //look for the rack below the grid
                int step = (int) (0.25 * cellHeight);
                // The rack search starts a quarter cell below the grid's bottom edge. gridTop 300
                // with 70 px cells gives 300 + 1050 + 17 = 1367, and the search then moves down 17
                // rows at a time to the bitmap's bottom.
                int rackRow = gridTop + (int) (sampleSize * cellHeight) + step;
                int height = scan.getHeight();
                int lastRow = height - (int) cellHeight;
                for (; rackRow < height; rackRow += step) {
                    // Each sampled row is read across the usable width. A tileFaceColor hit that
                    // does not lead to a large enough tile lets the scan continue to the right on
                    // the same row.
                    for (int x = 0; x < usableWidth; x++) {
                        int cl = scan.getPixel(x, rackRow);
                        if (tileFaceColor.matchesColor(cl)) {
                            Point[] pts = new Point[1];
                            // Extraction starts a quarter cell right of and below the first
                            // tileFaceColor hit. pts[0] comes back holding the point used below as
                            // the tile's top-left corner.
                            Bitmap tileMap = BitmapTools.floodFill(scan, x + step, rackRow + step, tileFaceColor, Palette.tileFill, pts, 0.0, -1, -1, -1);
                            if (tileMap != null) {
                                int tileHeight = tileMap.getHeight();
                                int tileWidth = tileMap.getWidth();
                                // The face must be at least 80% of a cell in both dimensions, 56
                                // by 56 px for 70 px cells; smaller regions are passed over.
                                if (tileHeight >= (int) (0.800000011920929 * cellHeight)
                                        && tileWidth >= (int) (0.800000011920929 * cellWidth)) {
                                    // tileMidY, the middle row of this first tile, is the row read
                                    // for every rack position.
                                    int tileMidY = pts[0].y + tileHeight / 2;
                                    // Rack geometry is scaled from this tile's width. A width of
                                    // 120 gives a slotHeight of 120.8 and a pitch of 127.4, the
                                    // step from one rack position to the next.
                                    double slotHeight = tileWidth * 1.0068492889404297;
                                    double pitch = tileWidth * 1.0616438388824463;
                                    // rackLeft lies slightly left of the tile's corner:
                                    // round(0.0258 * 127.4) = 3, so a pts[0].x of 30 gives 27.
                                    // rackRight is eight pitches further on, 1019 + 27 = 1046.
                                    int rackLeft = pts[0].x - (int) Math.round(0.025806451216340065 * pitch);
                                    int rackRight = (int) (8.0 * pitch) + rackLeft;
                                    // Clamped so that no probe goes past usableWidth.
                                    if (rackRight >= usableWidth) {
                                        rackRight = usableWidth - 1;
                                    }
                                    // slot counts only positions that received a RackTile. Empty
                                    // positions move the window without using a slot index, so
                                    // racks[0] is filled from index 0 with no gaps.
                                    int slot = 0;
                                    // With the example values gap is 2 and halfPitch is 63, so the
                                    // occupancy probe covers 65 px from slotStart.
                                    int gap = (int) (slotHeight / 45.0);
                                    int halfPitch = (int) (pitch / 2.0);
                                    // The letter window starts 20.6% and ends 71.5% of a pitch
                                    // past rackLeft, which is 53.3 to 118.1 in the example. Its
                                    // width, 0.5088 of a pitch, is the same width used when the
                                    // window is rebuilt after each occupied position.
                                    double slotEnd = rackLeft + 0.7152317762374878 * pitch;
                                    double slotStart = rackLeft + 0.20645160973072052 * pitch;
                                    // The walk ends once a window's right end reaches rackRight,
                                    // so at most the eight pitches measured from rackLeft are
                                    // read.
                                    while (slotEnd < rackRight) {
                                        int probeEnd = (int) slotStart + gap + halfPitch;
                                        boolean occupied = false;
                                        // A tile face or a rack ink pixel anywhere in the probe
                                        // range marks the position as occupied.
                                        for (int px = (int) slotStart; px < probeEnd; px++) {
                                            int color = scan.getPixel(px, tileMidY);
                                            if (tileFaceColor.matchesColor(color) || rackInkColor.matchesColor(color)) {
                                                occupied = true;
                                                break;
                                            }
                                        }
                                        // An empty position moves both window ends one pitch to
                                        // the right and uses no slot index.
                                        if (!occupied) {
                                            slotEnd += pitch;
                                            slotStart += pitch;
                                        } else {
                                            boolean letterFound = false;
                                            int letterRight = -1;
                                            // Finds the first rack ink pixel in the window whose
                                            // flood-filled blob is large enough. A smaller blob
                                            // lets the scan go on to later pixels in the window.
                                            for (int px = (int) slotStart; px < (int) slotEnd; px++) {
                                                int color = scan.getPixel(px, tileMidY);
                                                // Only rackInkColor pixels start a letter blob.
                                                // tileFaceColor alone in the window leaves the tile
                                                // without a letter image.
                                                if (rackInkColor.matchesColor(color)) {
                                                    Point[] letterPts = new Point[1];
                                                    Bitmap letterMap = BitmapTools.floodFill(scan, px, tileMidY, rackInkColor, Palette.letterFill, letterPts, 0.0, -1,
                                                            -1, -1);
                                                    if (letterMap != null) {
                                                        int letterHeight = letterMap.getHeight();
                                                        int letterWidth = letterMap.getWidth();
                                                        // The blob must be at least 30% of slotHeight tall
                                                        // and 5% of a pitch wide. In the example that means
                                                        // at least 37 px tall and 7 px wide.
                                                        if (!(letterHeight < 0.3 * slotHeight) && !(letterWidth < 0.05 * pitch)) {
                                                            letterRight = letterPts[0].x + letterWidth;
                                                            // The rack letter is stored with '?' as its
                                                            // character, its bitmap and its slot index.
                                                            racks[0][slot] = new RackTile('?', letterMap, slot, null, false, null,
                                                                    false);
                                                            letterFound = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!letterFound) {
                                                // An occupied position with no accepted blob becomes
                                                // a RackTile with no image and true as its fifth
                                                // argument, and the window moves one pitch.
                                                racks[0][slot] = new RackTile('?', null, slot, null, true, null, false);
                                                slotStart += pitch;
                                            } else if (letterRight > 0) {
                                                //move past the rest of this tile to the start of the next one
                                                int px = letterRight + 1;
                                                int color;
                                                // Three walks along tileMidY follow. The first goes
                                                // through non-face pixels until a face pixel
                                                // appears, the second through that face run, and the
                                                // third through non-face pixels until the next face
                                                // or rackRight.
                                                for (color = scan.getPixel(px, tileMidY); !tileFaceColor.matchesColor(color); color = scan.getPixel(px,
                                                        tileMidY)) {
                                                    px++;
                                                }
                                                px++;
                                                for (; tileFaceColor.matchesColor(color); color = scan.getPixel(px, tileMidY)) {
                                                    px++;
                                                }
                                                px++;
                                                int next = 0;
                                                if (px < rackRight) {
                                                    next = scan.getPixel(px, tileMidY);
                                                }
                                                for (; px < rackRight && !tileFaceColor.matchesColor(next); px++, next = scan.getPixel(px, tileMidY)) {}
                                                // The next window is placed from the face that was
                                                // actually found rather than a fixed pitch, so
                                                // spacing errors do not build up from slot to slot.
                                                slotStart = px + 0.20645160973072052 * pitch;
                                            } else {
                                                // A blob that was accepted but left letterRight at
                                                // zero or below falls back to a fixed step of one
                                                // pitch.
                                                slotStart += pitch;
                                            }
                                            // slotEnd is rebuilt from slotStart, round(0.5088 *
                                            // 127.4) = 65 px further on. Because 0.7152 - 0.2065
                                            // is 0.5088, this keeps the first window's width.
                                            slotEnd = Math.round(0.5087801814079285 * pitch) + slotStart;
                                            slot++;
                                        }
                                    }
                                    // Returns true as soon as one qualifying tile face has been
                                    // walked, however many slots were read; rows further down are
                                    // not examined.
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Reached when no tile face large enough was found below the grid. The grid result
                // alone still counts as success, and racks is left untouched.
                status = true;
            }
        }
        return status;
    }

}
