/*
 * Recognizes a single letter image by walking a binary tree of pixel probes whose coordinates are
 * scaled from a reference height, and can write such a tree out as Java constructor source.
 * recognizeLetter derives the scale, walkNetwork descends from the root until it reaches a node
 * with a non-negative level, and that level indexes the network's letter array. saveNetworkToFile
 * builds its text through formatNode, which recurses over children and calls formatResultGrid for
 * grid nodes. The class also checks colors against three arrays of region matchers and measures
 * opaque-pixel density in a window set by four fraction fields; subclasses provide grid scanning
 * and the discriminator tiles.
 */
package com.welnerex.WordGames.FullBoard.imaging;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class LetterRecognizer {
    /**
     * Static and not final, so these values are shared by every recognizer; the derived fields
     * below are computed once at class load from unit 5, giving 10 and 15.
     */
    static int unit = 5;
    static int doubleUnit = 2 * unit;
    static int tripleUnit = 3 * unit;
    static double smallFraction = 0.1;
    static double largeFraction = 0.8;
    static int maxIterations = 1000000;
    /**
     * 15 minus 10, stored as the double 5.0.
     */
    static double unitDifference = tripleUnit - doubleUnit;

    protected double topFraction;
    protected double bottomFraction;
    protected double leftFraction;
    protected double rightFraction;
    protected int sampleSize = 15;
    protected ColorMatcher[] sideRegions;
    protected ColorMatcher[] topRegions;
    protected ColorMatcher[] bottomRegions;
    public Tile[] discriminators;
    public Candidate network;
    int gridWidth = unit * 2;
    int gridHeight = unit * 2;
    double matchThreshold = 0.9f;
    double blankThreshold = 0.3;
    ScoreComparator comparator = new ScoreComparator(this);
    double smallStep = 0.05f;
    double strictMatchThreshold = 0.9f;

    /**
     * Scans every top region, since -1 removes the count limit.
     */
    public boolean findInTopRegions(int color, ColorMatcher[] matched) {
        return findInTopRegionsUpTo(color, matched, -1);
    }

    /**
     * Returns true at the first top region whose matcher accepts the color, and stores that
     * matcher in matched[0] when matched is non-null. A negative maxCount scans all regions and 0 scans none.
     * A null or empty region array gives false and leaves matched untouched.
     */
    public boolean findInTopRegionsUpTo(int color, ColorMatcher[] matched, int maxCount) {
        boolean rc = false;
        if (topRegions == null || topRegions.length < 1) {
            return rc;
        }
        ColorMatcher cm;
        for (int i = 0; i < topRegions.length; ++i) {
            // With maxCount 2, only indexes 0 and 1 are tried, so a match at index 2 is not seen.
            if (maxCount >= 0 && i >= maxCount) {
                break;
            }
            cm = topRegions[i];
            if (cm.matchesColor(color)) {
                if (matched != null) {
                    matched[0] = cm;
                }
                rc = true;
                break;
            }
        }
        return rc;
    }

    public boolean findInBottomRegions(int color, ColorMatcher[] matched) {
        return findInBottomRegionsUpTo(color, matched, -1);
    }

    /**
     * Same contract as the top-region search, applied to bottomRegions; matched, when given, needs
     * at least one slot.
     */
    public boolean findInBottomRegionsUpTo(int color, ColorMatcher[] matched, int maxCount) {
        boolean rc = false;
        if (bottomRegions == null || bottomRegions.length < 1) {
            return rc;
        }
        ColorMatcher cm;
        for (int i = 0; i < bottomRegions.length; ++i) {
            if (maxCount >= 0 && i >= maxCount) {
                break;
            }
            cm = bottomRegions[i];
            if (cm.matchesColor(color)) {
                if (matched != null) {
                    matched[0] = cm;
                }
                rc = true;
                break;
            }
        }
        return rc;
    }

    public boolean findInSideRegions(int color, ColorMatcher[] matched) {
        return findInSideRegionsUpTo(color, matched, -1);
    }

    /**
     * Same search over sideRegions; the first accepting matcher wins, so array order sets priority
     * when several accept one color.
     */
    public boolean findInSideRegionsUpTo(int color, ColorMatcher[] matched, int maxCount) {
        boolean rc = false;
        if (sideRegions == null || sideRegions.length < 1) {
            return rc;
        }
        ColorMatcher cm;
        for (int i = 0; i < sideRegions.length; ++i) {
            if (maxCount >= 0 && i >= maxCount) {
                break;
            }
            cm = sideRegions[i];
            if (cm.matchesColor(color)) {
                if (matched != null) {
                    matched[0] = cm;
                }
                rc = true;
                break;
            }
        }
        return rc;
    }

    /**
     * Counts fully opaque pixels (alpha 0xff) inside the window set by the four fraction fields,
     * and calls the image sparse below 30% coverage. Example: a 100 by 100 bitmap with top 0.1,
     * bottom 0.9, left 0.2 and right 0.8 scans rows 10 to 89 and columns 20 to 79, an area of
     * 4800; 1000 opaque pixels give 0.21, so the result is true. An empty window divides 0.0 by 0,
     * giving NaN, and the method returns false.
     */
    public boolean isSparse(Bitmap bitmap) {
        double w = bitmap.getWidth();
        double h = bitmap.getHeight();
        int startRow = (int) (topFraction * h);
        int endRow = (int)(bottomFraction * h);
        int startCol = (int)(leftFraction * w);
        int endCol = (int)(rightFraction * w);
        int area = (endCol - startCol) * (endRow - startRow);
        int count = 0;

        for (int r = startRow; r < endRow; ++r) {
            for (int c = startCol; c < endCol; ++c) {
                if (Color.alpha(bitmap.getPixel(c, r)) == 0xff) {
                    ++count;
                }
            }
        }
        double density = ((double)count) / area;
        return density < 0.3;
    }

    /**
     * Writes the grid as a nested Java array initializer, one constructor call per cell with its
     * row, column and vertical values. An empty outer array or an empty first row prints null; the
     * column count comes from row 0 and is used for every row, so each row must have at least that
     * many cells.
     */
    private String formatResultGrid (Position[][] cells, int indentLevel) {
        String padding = "";
        for (int i = 0; i < indentLevel; ++i) {
            padding = padding + " ";
        }
        String rc;
        int rows = cells.length;
        if (rows < 1) {
            rc = padding + "null";
        }
        else {
            int cols = cells[0].length;
            if (cols < 1) {
                rc = padding + "null";
            }
            else {
                rc = padding + "new ChildNodeResultDisambiguationTest[][] {\n";
                for (int i = 0; i < rows; ++i) {
                    rc = rc + padding + "  {\n";
                    for (int j = 0; j < cols; ++j) {
                        Position cell = cells[i][j];
                        rc = rc + padding + "    new ChildNodeResultDisambiguationTest(" + Integer.toString(cell.row) + ", " + Integer.toString(cell.column) + ", " + Boolean.toString(cell.vertical) + ")";
                        // Commas go between elements only, so the output stays a valid
                        // initializer.
                        if (j < cols - 1) {
                            rc += ",\n";
                        }
                        else {
                            rc += "\n";
                        }
                    }
                    if (i < rows - 1) {
                        rc += padding + "  },\n";
                    }
                    else {
                        rc += padding + "  }\n";
                    }
                }
                rc += padding + "}";
            }
        }
        return rc;
    }

    /**
     * Renders the node and, recursively, its children as one constructor call. The arguments are
     * probeX, probeY, childCount, letterIndexes, left, right, cells, letter and level, in
     * that order. Each nesting level indents two more spaces. A zero letter is written as "(char)
     * 0" because it has no printable literal.
     */
    private String formatNode (Node node, int indentLevel) {
        String padding = "";
        for (int i = 0; i < indentLevel; ++i) {
            padding = padding + " ";
        }

        String rc;
        String probeXString = Integer.toString(node.probeX);
        String probeYString = Integer.toString(node.probeY);
        String childCountString = Integer.toString(node.childCount);
        StringBuffer sb = new StringBuffer();
        sb.append("new int[]{");
        for (int i = 0, n = node.letterIndexes.length; i < n; ++i) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(Integer.toString(node.letterIndexes[i]));
        }
        sb.append("}");
        String leftNode, rightNode, letter, level, fileStringResults;
        // Children are indented two more spaces; a missing child prints null at this node's own
        // indentation.
        if (node.left != null) {
            leftNode = formatNode(node.left, indentLevel + 2);
        }
        else {
            leftNode = padding + "null";
        }
        if (node.right != null) {
            rightNode = formatNode(node.right, indentLevel + 2);
        }
        else {
            rightNode = padding + "null";
        }
        if (node.letter != (char)0) {
            letter = "'" + Character.toString(node.letter) + "'";
        }
        else {
            letter = "(char) 0";
        }
        level = Integer.toString(node.level);
        // Nodes without a grid print null; a grid is formatted at the children's indentation.
        if (node.cells == null) {
            fileStringResults = padding + "null";
        }
        else {
            fileStringResults = formatResultGrid(node.cells, indentLevel + 2);
        }
        rc = padding +
                "new LetterDiscriminationNetworkNode(" +
                probeXString + ", " +
                probeYString + ", " +
                childCountString + ", \n" +
                padding + "  " + sb.toString() + ",\n" +
                leftNode + ",\n" +
                rightNode + ",\n" +
                fileStringResults + ",\n" +
                padding + letter + ",\n" +
                padding + level + ")";
        return rc;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void saveNetworkToFile(Candidate network, String baseRes) {
        String hardCodedPictureFolderPath = File.separator + "sdcard" + File.separator + "Pictures";
        String subfolder = hardCodedPictureFolderPath + File.separator + "DNets" + File.separator + baseRes;
        File folder = new File(subfolder);
        // Creates any missing parent folders; if that fails, the FileWriter below throws and the
        // catch handles it.
        folder.mkdirs();
        folder.setReadable(true);
        folder.setWritable(true);
        String fileName = "dNet" + baseRes + ".txt";
        String filePath = subfolder + File.separator + fileName;
        File dNetFile = new File(filePath);
        dNetFile.setReadable(true);
        dNetFile.setWritable(true);
        FileWriter fw = null;
        try {
            // false truncates any earlier file instead of appending to it.
            fw = new FileWriter(dNetFile, false);
            fw.write("Discrimination Network for letters of " + baseRes + "\n\n");
            int referenceHeight = network.referenceHeight;
            String referenceHeightString = Integer.toString(referenceHeight);
            StringBuffer sb = new StringBuffer();
            sb.append("new char[]{");
            Tile[] discriminators = getDiscriminators();
            for (int i = 0, n = discriminators.length; i < n; ++i) {
                if (i > 0) {
                    sb.append(",");
                }
                Tile disc = discriminators[i];
                sb.append("'" + Character.toString(discriminators[i].letter) + "'");
            }
            sb.append("}");
            String fileStringResults = "letterDiscriminationNetwork = new LetterDiscriminationNetwork(" + referenceHeightString + ",\n" + formatNode(network.node, 2) + ",\n" + sb.toString() + "\n);\n\n";

            fw.write(fileStringResults);
            fw.close();
        } catch (IOException ex) {
            if (fw != null) {
                try {
                    fw.close();
                }
                catch (IOException ex2) {
                    // nothing
                }
            }
            ex.printStackTrace();
        }
    }

    /**
     * This base version ignores saveNetwork and returns null, so callers need a null check unless
     * a subclass overrides it.
     */
    public Candidate getNetwork(boolean saveNetwork) {
        return null;
    }

    /**
     * Declared to throw InterruptedException, so callers must handle interruption.
     */
    public abstract boolean scanLetterGrid(Bitmap bitmap, int startY, int startX, int rightMargin, Letter[][][] letters, RackTile[][] rackTiles, boolean calibrationMode, int[] gridLeft, double[] cellWidth, double[] cellHeight, int[] gridTop, boolean keepFullSize) throws InterruptedException;

    public abstract Tile[] getDiscriminators();

    /**
     * Linear search returning the first index holding value, or -1 when none does; walkNetwork
     * uses it to map a child's result to a grid row or column.
     */
    int indexOfValue(int value, int[] arr) {
        for (int i = 0, n = arr.length; i < n; ++i) {
            if (arr[i] == value) {
                return i;
            }
        }
        return -1;
    }

    // A node with a non-negative level is a leaf; its level is the letter index.
    int walkNetwork(Bitmap bitmap, Node startingPoint, double ratio) {
        boolean detected;
        Node node = startingPoint;
        int level = startingPoint.level;
        // Loops while the current node is internal; each pass either follows one probe branch or
        // resolves a grid node and stops.
        while (level < 0) {
            if (node.cells != null) {
                // both subnetworks are evaluated, then one disambiguating pixel picks between their results
                int left = walkNetwork(bitmap, node.left, ratio);
                int right = walkNetwork(bitmap, node.right, ratio);
                // Each result must appear in that child's letterIndexes; a missing one gives -1
                // and the grid lookup throws.
                int leftIndex = indexOfValue(left, node.left.letterIndexes);
                int rightIndex = indexOfValue(right, node.right.letterIndexes);
                Position pt = node.cells[leftIndex][rightIndex];
                // pt.row scales to the x coordinate and pt.column to y, hence the checks against
                // width and then height; a point past either edge counts as unset.
                int cellRow = (int) Math.round(pt.row * ratio);
                int cellCol = (int) Math.round(pt.column * ratio);
                boolean cellSet = true;
                if ((cellRow < bitmap.getWidth()) && (cellCol < bitmap.getHeight())) {
                    // A pixel is set when its alpha byte, masked in place, equals
                    // BoardDetector.letterFillBits; the color bits are ignored.
                    if ((bitmap.getPixel(cellRow, cellCol) & 0xff000000) != BoardDetector.letterFillBits) {
                        cellSet = false;
                    }
                }
                else {
                    cellSet = false;
                }
                // The vertical flag reverses what a set pixel means: for a vertical cell a set
                // pixel picks the right result, otherwise it picks the left one.
                if (pt.vertical) {
                    level = cellSet ? right : left;
                }
                else {
                    level = cellSet ? left : right;
                }
                // The grid decision is final, so the loop ends here even though level came from a
                // subnetwork.
                break;
            }
            int probeX = node.probeX;
            int probeY = node.probeY;
            // probeX and probeY act as the probe pixel's coordinates here. For example,
            // referenceHeight 20 on a 60-pixel-high bitmap gives ratio 3, so (4, 7) probes (12, 21).
            int row = (int) Math.round(probeX * ratio);
            int col = (int) Math.round(probeY * ratio);
            // A probe outside the bitmap counts as not detected and goes to the left child; only
            // the upper bounds are checked.
            if ((row >= bitmap.getWidth()) || (col >= bitmap.getHeight())) {
                detected = false;
            }
            else {
                detected = ((bitmap.getPixel(row, col) & 0xff000000) == BoardDetector.letterFillBits);
            }
            if (detected) {
                node = node.right; // yes
            }
            else {
                node = node.left; // no
            }
            // The new node's level decides whether the loop goes on; a leaf ends it with its
            // letter index.
            level = node.level;
        }
        return level;
    }

    /**
     * The scale comes from height alone: a 45-pixel-high bitmap with referenceHeight 15 gives ratio 3.0. The
     * leaf level returned by the walk indexes network.letters.
     */
    public char recognizeLetter(Bitmap b, Candidate network) {
        int referenceHeight = network.referenceHeight;
        Node node = network.node;
        int height = b.getHeight();
        int width = b.getWidth();
        double ratio = ((double) height) / referenceHeight;
        // The returned leaf level must be a valid index into network.letters.
        int index = walkNetwork(b, node, ratio);
        return network.letters[index];
    }
}
