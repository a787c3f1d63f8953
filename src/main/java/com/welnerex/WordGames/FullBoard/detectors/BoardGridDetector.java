package com.welnerex.WordGames.FullBoard.detectors;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.welnerex.WordGames.FullBoard.imaging.BitmapTools;
import com.welnerex.WordGames.FullBoard.imaging.Candidate;
import com.welnerex.WordGames.FullBoard.imaging.ColorMatcher;
import com.welnerex.WordGames.FullBoard.imaging.BoardDetector;
import com.welnerex.WordGames.FullBoard.imaging.LetterRecognizer;
import com.welnerex.WordGames.FullBoard.imaging.Letter;
import com.welnerex.WordGames.FullBoard.imaging.Marker;
import com.welnerex.WordGames.FullBoard.imaging.Node;
import com.welnerex.WordGames.FullBoard.imaging.Position;
import com.welnerex.WordGames.FullBoard.imaging.RackTile;
import com.welnerex.WordGames.FullBoard.imaging.Tile;

public class BoardGridDetector extends LetterRecognizer {

    private static ColorMatcher bgColorRange = new ColorMatcher(211f,221f,0.17f,0.21f,0.20f,0.28f,0f,0f,0f,0f,0.09f,0.13f);
    private static ColorMatcher blankTileRange = new ColorMatcher(219f,229f,0.14f,0.21f,0.18f,0.24f);
    private static ColorMatcher darkPixelRange = new ColorMatcher(0,360,0,1,0,0.60f);
    private static ColorMatcher shadowPixelRange = new ColorMatcher(0,360,0,1,0,0.66f);
    private static ColorMatcher greenTileRange = new ColorMatcher(103f,118f,0.27f,0.37f,0.58f,0.66f);
    private static ColorMatcher orangeTileRange = new ColorMatcher(30f,35f,0.80f,0.85f,0.67f,0.78f);
    private static ColorMatcher blueTileRange = new ColorMatcher(218f,228f,0.53f,0.62f,0.60f,0.70f);
    private static ColorMatcher redTileRange = new ColorMatcher(355f,358f,0.50f,0.84f,0.45f,0.56f);
    private static ColorMatcher purpleTileRange = new ColorMatcher(303f,309f,0.30f,0.37f,0.33f,0.40f);
    private static ColorMatcher lightPixelRange = new ColorMatcher(24f,42f,0.00f,0.10f,0.52f,1f);
    private static ColorMatcher blackPixelRange = new ColorMatcher(0,360,0,1,0,0.05f);
    private static ColorMatcher letterPixelRange = new ColorMatcher(0,360,0,1,0,0.60f);

    int scanColumns = 10;
    
    public BoardGridDetector() {
        super();
        discriminators = null;
        topFraction = bottomFraction = leftFraction = rightFraction = 0;
    }
    
    @Override
    public Candidate getNetwork(boolean saveNetwork) {
        if (null == network) {
            if (null==network || !saveNetwork) {
                network = new Candidate(210,
                    new Node(152,52,9,new int[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25},
                        new Node(8,101,8,new int[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25},
                            new Node(37,197,9,new int[] {0,8,9,18,19,21,23,24,25},
                                new Node(70,25,12,new int[] {0,19,21,23,24},
                                    new Node(75,180,12,new int[] {21,23,24},
                                        new Node(-1,-1,-1,new int[] {23},null,null,null,'X',23),
                                        new Node(75,115,12,new int[] {21,24},
                                            new Node(-1,-1,-1,new int[] {21},null,null,null,'V',21),
                                            new Node(-1,-1,-1,new int[] {24},null,null,null,'Y',24),null,(char)0,-1),null,(char)0,-1),
                                    new Node(15,190,12,new int[] {0,19},
                                        new Node(-1,-1,-1,new int[] {19},null,null,null,'T',19),
                                        new Node(-1,-1,-1,new int[] {0},null,null,null,'A',0),null,(char)0,-1),null,(char)0,-1),
                                new Node(15,45,12,new int[] {8,9,18,25},
                                    new Node(107,102,14,new int[] {8,9,25},
                                        new Node(121,13,13,new int[] {8,25},
                                            new Node(-1,-1,-1,new int[] {8},null,null,null,'I',8),
                                            new Node(-1,-1,-1,new int[] {25},null,null,null,'Z',25),null,(char)0,-1),
                                        new Node(-1,-1,-1,new int[] {9},null,null,null,'J',9),null,(char)0,-1),
                                    new Node(-1,-1,-1,new int[] {18},null,null,null,'S',18),null,(char)0,-1),
                                new Position[][] { 
                                    { new Position(20,175,false),new Position(77,17,false),new Position(15,45,true),new Position(121,13,true) },
                                    { new Position(119,11,false),new Position(107,37,true),new Position(15,45,true),new Position(17,192,true) },
                                    { new Position(20,30,false),new Position(107,17,true),new Position(30,195,true),new Position(17,192,true) },
                                    { new Position(50,185,true),new Position(72,87,false),new Position(15,55,true),new Position(45,195,true) },
                                    { new Position(50,12,true),new Position(107,132,true),new Position(30,195,true),new Position(17,192,true) }
                                }, (char)0,-1),
                            new Node(67,193,9,new int[] {1,2,3,4,5,6,7,10,11,12,13,14,15,16,17,20},
                                new Node(125,144,12,new int[] {5,7,10,13,15,16,17},
                                    new Node(11,167,11,new int[] {5,10,15,16,17},
                                        new Node(-1,-1,-1,new int[] {16},null,null,null,'Q',16), 
                                        new Node(34,11,11,new int[] {5,10,15,17},
                                            new Node(-1,-1,-1,new int[] {10},null,null,null,'K',10),
                                            new Node(77,137,9,new int[] {5,15,17},
                                                new Node(115,45,12,new int[] {5,15},
                                                    new Node(-1,-1,-1,new int[] {5},null,null,null,'F',5),
                                                    new Node(-1,-1,-1,new int[] {15},null,null,null,'P',15),null,(char)0,-1),
                                                new Node(-1,-1,-1,new int[] {17},null,null,null,'R',17),
                                                new Position[][] { { new Position(105,45,true) },{ new Position(77,137,true) } },(char)0,-1),null,(char)0,-1),
                                        null,(char)0,-1),
                                    new Node(32,97,9,new int[] {7,13},
                                        new Node(-1,-1,-1,new int[] {13},null,null,null,'N',13),
                                        new Node(-1,-1,-1,new int[] {7},null,null,null,'H',7),null,(char)0,-1),null,(char)0,-1),
                                new Node(42,97,9,new int[] {1,2,3,4,6,11,12,14,20},
                                    new Node(62,12,9,new int[] {2,3,6,11,14,20},
                                        new Node(122,17,14,new int[] {11,20},
                                            new Node(-1,-1,-1,new int[] {11},null,null,null,'L',11),
                                            new Node(-1,-1,-1,new int[] {20},null,null,null,'U',20),null,(char)0,-1),
                                        new Node(9,197,9,new int[] {2,3,6,14},
                                            new Node(130,55,12,new int[] {2,6,14},
                                                new Node(122,112,14,new int[] {2,6},
                                                    new Node(-1,-1,-1,new int[] {2}, null,null,null,'C',2), 
                                                    new Node(-1,-1,-1,new int[] {6},null,null,null,'G',6),null,(char)0,-1),
                                                new Node(-1,-1,-1,new int[] {14},null,null,null,'O',14),null,(char)0,-1),
                                            new Node(-1,-1,-1,new int[] {3},null,null,null,'D',3),
                                            new Position[][] { { new Position(12,15,true) },{ new Position(125,65,true) },{ new Position(9,197,true) } },(char)0,-1),
                                        new Position[][] { 
                                            { new Position(12,195,false),new Position(125,65,true),new Position(122,112,true),new Position(130,55,true) },
                                            { new Position(122,47,false),new Position(39,11,true),new Position(122,47,false),new Position(64,11,true) }
                                        }, (char)0,-1),
                                    new Node(30,195,12,new int[] {1,4,12},
                                        new Node(-1,-1,-1,new int[] {12},null,null,null,'M',12),
                                        new Node(127,147,14,new int[] {1,4},
                                            new Node(-1,-1,-1,new int[] {4},null,null,null,'E',4),
                                            new Node(-1,-1,-1,new int[] {1},null,null,null,'B',1),null,(char)0,-1),null,(char)0,-1),
                                    new Position[][] { 
                                        { new Position(127,147,true),new Position(12,195,true),new Position(13,13,true) },
                                        { new Position(40,100,true),new Position(125,65,false),new Position(30,195,false) },
                                        { new Position(40,100,true),new Position(122,122,false),new Position(70,170,true) },
                                        { new Position(127,147,true),new Position(34,11,true),new Position(120,17,true) },
                                        { new Position(40,100,true),new Position(130,55,false),new Position(65,170,true) },
                                        { new Position(40,100,true),new Position(122,37,false),new Position(65,170,true) }
                                    },(char)0,-1), 
                                new Position[][] { 
                                    { new Position(127,147,true),new Position(75,195,true),new Position(35,195,true),new Position(35,195,true),
                                                                new Position(122,112,true),new Position(35,195,true),new Position(67,172,true),
                                                                new Position(60,195,true),new Position(122,37,true) },
                                    { new Position(40,195,true),new Position(122,47,false),new Position(40,195,true),new Position(122,37,false),
                                                                new Position(122,47,false),new Position(122,17,false),new Position(67,172,true),
                                                                new Position(60,195,true),new Position(55,195,true) },
                                    { new Position(127,147,true),new Position(45,95,false),new Position(35,195,true),new Position(35,195,true),
                                                                new Position(122,112,true),new Position(35,195,true),new Position(67,182,true),
                                                                new Position(45,95,false),new Position(122,42,true) },
                                    { new Position(35,100,true),new Position(12,15,false),new Position(35,195,true),new Position(35,195,true),
                                                                new Position(65,195,true),new Position(35,195,true),new Position(67,172,true),
                                                                new Position(60,195,true),new Position(55,195,true) },
                                    { new Position(127,147,true),new Position(12,15,false),new Position(40,115,false),new Position(40,195,true),
                                                                new Position(122,127,true),new Position(35,115,false),new Position(67,172,true),
                                                                new Position(40,115,false),new Position(122,127,true)  },
                                    { new Position(127,147,true),new Position(105,45,false),new Position(13,173,true),new Position(12,195,true),
                                                                new Position(122,154,true),new Position(12,195,true),new Position(121,13,true),
                                                                new Position(60,195,true),new Position(55,195,true) },
                                    { new Position(127,147,true),new Position(40,110,false),new Position(35,195,true),new Position(35,195,true),
                                                                new Position(122,112,true),new Position(35,110,false),new Position(67,177,true), 
                                                                new Position(40,110,false),new Position(122,107,true) },
                                }, (char)0,-1), 
                            new Position[][] {
                                { new Position(13,16,true),new Position(12,105,true),new Position(13,16,true),new Position(35,130,false),new Position(35,130,false),new Position(13,81,true),new Position(77,17,false),new Position(105,130,false),new Position(77,17,false),new Position(120,17,true),new Position(16,19,true),new Position(13,76,true),new Position(13,16,true),new Position(15,190,false),new Position(110,130,false),new Position(77,17,false)},
                                { new Position(127,147,true),new Position(12,105,true),new Position(13,31,true),new Position(50,35,false),new Position(50,35,false),new Position(122,112,true),new Position(122,17,true),new Position(12,110,true),new Position(50,12,false),new Position(122,14,true),new Position(122,177,true),new Position(13,76,true),new Position(13,31,true),new Position(50,39,false),new Position(12,110,true),new Position(122,17,true)},
                                { new Position(13,16,true),new Position(107,42,false),new Position(13,16,true),new Position(107,37,false),new Position(107,37,false),new Position(107,47,false),new Position(122,192,true),new Position(107,62,false),new Position(107,17,false),new Position(16,16,true),new Position(16,19,true),new Position(107,97,false),new Position(107,132,false),new Position(25,195,false),new Position(107,122,false),new Position(13,16,true)},
                                { new Position(13,106,true),new Position(12,105,true),new Position(13,106,true),new Position(120,135,false),new Position(35,195,false),new Position(13,106,true),new Position(122,47,true),new Position(12,110,true),new Position(120,135,false),new Position(30,195,false),new Position(35,195,false),new Position(13,126,true),new Position(13,106,true),new Position(30,195,false),new Position(12,110,true),new Position(122,47,true)},
                                { new Position(127,147,true),new Position(12,105,true),new Position(13,36,true),new Position(12,195,true),new Position(70,35,false),new Position(122,112,true),new Position(122,37,true),new Position(12,110,true),new Position(12,195,true),new Position(70,12,false),new Position(120,180,true),new Position(13,76,true),new Position(13,36,true),new Position(70,35,false),new Position(12,110,true),new Position(122,37,true)},
                                { new Position(127,147,true),new Position(12,105,true),new Position(13,101,true),new Position(12,195,true),new Position(77,182,false),new Position(122,162,true),new Position(77,182,false),new Position(12,110,true),new Position(12,195,true),new Position(110,25,true),new Position(120,180,true),new Position(13,126,true),new Position(77,182,false),new Position(135,30,false),new Position(12,110,true),new Position(13,101,true)},
                                { new Position(13,56,true),new Position(72,87,false),new Position(72,87,false),new Position(45,195,true),new Position(70,85,false),new Position(122,112,true),new Position(122,72,true),new Position(12,110,true),new Position(72,87,false),new Position(67,172,true),new Position(125,65,true),new Position(72,87,false),new Position(13,56,true),new Position(72,87,false),new Position(12,110,true),new Position(72,87,false)},
                                { new Position(127,147,true),new Position(12,105,true),new Position(13,71,true),new Position(12,195,true),new Position(75,130,false),new Position(122,112,true),new Position(122,102,true),new Position(12,110,true),new Position(12,195,true),new Position(47,122,true),new Position(120,180,true),new Position(13,76,true),new Position(13,71,true),new Position(75,115,false),new Position(12,110,true),new Position(122,102,true)},
                                { new Position(127,147,true),new Position(12,105,true),new Position(13,36,true),new Position(130,195,false),new Position(35,195,false),new Position(122,112,true),new Position(122,77,true),new Position(12,110,true),new Position(121,13,false),new Position(30,195,false),new Position(35,195,false),new Position(13,76,true),new Position(13,36,true),new Position(17,192,false),new Position(12,110,true),new Position(122,77,true)},
                            },(char)0,-1), 
                        new Node(-1,-1,-1,new int[] {22},null,null,null,'W',22), 
                        new Position[][] {
                            { new Position(77,17,false) },
                            { new Position(45,100,false) },
                            { new Position(82,82,true) },
                            { new Position(82,82,true) },
                            { new Position(132,182,true) },
                            { new Position(37,187,true) },
                            { new Position(82,82,true) },
                            { new Position(122,17,false) },
                            { new Position(82,82,true) },
                            { new Position(107,17,false) },
                            { new Position(37,187,true) },
                            { new Position(82,82,true) },
                            { new Position(120,17,false) },
                            { new Position(37,187,true) },
                            { new Position(82,82,true) },
                            { new Position(127,182,true) },
                            { new Position(37,187,true) },
                            { new Position(37,187,true) },
                            { new Position(25,130,true) },
                            { new Position(37,187,true) },
                            { new Position(82,82,true) },
                            { new Position(37,187,true) },
                            { new Position(15,55,true) },
                            { new Position(37,187,true) },
                            { new Position(121,13,false) }
                        },(char)0,-1),
                    new char[] {'A','B','C','D','E','F','G','H','I','J','K','L','M',
                                'N','O','P','Q','R','S','T','U','V','W','X','Y','Z'});
            } 
        }
        return network;
    }
    
    @Override
    public Tile[] getDiscriminators() {
        if (null==discriminators) {
            if (BitmapTools.saveNetwork || (BitmapTools.calibrationMode && BitmapTools.collectTemplates)) {
                discriminators = new Tile[] {
                    new Tile('A',false,32,42, new int[] { 
                        245760,516096,520192,1044480,1044480,1046528,2095104,2095104,2063360,4094976,
                        4094976,4094976,8142336,8142336,8142336,16523008,16260864,16260864,33034112,32509824,
                        32509824,66064320,65013696,65013696,134217696,134217696,134217696,268435440,268435440,260047344,
                        528482808,528482552,520093944,1056964860,1056964732,1040187516,2113929342,2113929278,2080374846,-67108801,
                        -67108801,-134217697 }),
                    new Tile('B',false,29,42,  new int[] {
                        2147221511,-16321,-32257,-61441,-229888,535031808,1067417600,-50593789,-404750305,-1090518787,
                        -134215697,-1073725570,127984,1023872,16579584,264757249,-62914561,-1040187400,268435328,2147483523,
                         -481,-2147222276,518112,2080512,8255488,67092480,536739840,-1048569,-8388545,-67108353, 
                         -536862785,65016,1044416,33456127,-1835009,-31457281,-520093700,67108352,0 }),
                    new Tile('C',false,30,42,  new int[] {
                        262016,8388544,134217664,1073741313,-2033,-268189569,66552,8128,32256,260096, 
                        1032192,4128768,33030144,132120576,528482304,2080374785,-268435449,-1073741761,252,1008, 
                         4032,16128,31744,126976,507904,2064384,8257536,33030144,66060288,264241152, 
                         528482304,2130706432,-33554429,-67108857,-67096561,-16353,-65473,-262081,-1048545,-33554432 }),
                     new Tile('D',false,29,42, new int[] {
                         2145386503,-262081,-261633,-1044481,-2064895,-8130559,-31490041,-117702641,-941621185,1056965113,
                         -134215697,-1073725570,64496,524160,4193280,33546240,268369920,1073217537,-4194289,-33554305,
                         -268434433,-2147475460,131040,1048320,8386560,67092480,528351233,-68157425,-545259268,-67104793,
                         -536805825,1044984,16715712,1072726015,-16515073,-534773762,16777088,134184960,0 }),
                     new Tile('E',false,24,42,  new int[] {
                         -257,-1,-1,-8,63488,16252928,-134217480,63488,16252928,-134217480, 
                         63488,16252928,-134217480,65535,-16777218,-257,-67584,16252928,-134217480,63488, 
                         16252928,-134217480,63488,16252928,-134217480,63488,16252928,-134217473,-1,-1,-1,-65536 }), 
                    new Tile('F',false,23,42,  new int[] {
                        -1,-1,-1,-256,4063232,2080375032,126976,65011719,-1073737856,2031616, 
                         1040187516,63488,32505859,-536868928,1048575,-536870977,-32769,-17301503,-268434464,507904, 
                         260046879,15872,8126464,-134217232,253952,130023439,-2147475712,4063232,2080375032,126976, 
                         0 }),
                    new Tile('G',false,28,42,  new int[] { 
                        523264,67106816,-8161,-130049,-4161664,1007673344,-2114191360,528482307,-268435393,2016, 
                        32256,507904,16515072,264241152,-67108849,-1073741572,4032,64512,-16369,-261889,
                        -4190209,-67107841,-1073725444,262080,4160512,66576384,1065222147,-136314817,1056965619,
                        -268419297,-2147225092,4132848,66093055,-16515073,-266338305,8388544,33546240 }),
                    new Tile('H',false,28,42, new int[] { 
                        2013266415,-1073725444,262080,4193280,67092480,1073479683,-4194241,-67107841,-1073725444,262080,
                        4193280,67092480,1073479683,-4194241,-67107841,-1073725441,-1,-1,-1,-262141,
                        -4194241,-67107841,-1073725444,262080,4193280,67092480,1073479683,-4194241,-67107841,-1073725444,
                        262080,4193280,67092480,1073479683,-4194241,-67107849,-1073725696 }),
                    new Tile('I',false,22,42, new int[] { 
                        -1025,-1,-255,-67107872,1015808,1040187640,253952,260046910,63488,65011727,
                        -2147467776,16252931,-536866944,4063232,-134216736,1015808,1040187640,253952,260046910,63488, 
                        65011727,-2147467776,16252931,-536866944,4063232,-134216720,268435455,-1,-16 }),
                     new Tile('J',false,25,42,  new int[] { 
                         3840,1032192,132120579,-268434952,64512,8257536,1056964639,-2147479616,516096,66060289,
                         -134217476,32256,4128768,528482319,-1073739808,258048,33030144,-67108738,16128,2064384,
                         264241159,-536869904,129024,16515072,2080374846,7936,2064384,528482335,-838852665,-7169,
                         -1966081,-1065353280,268369920 }),
                     new Tile('K',false,27,42,  new int[] { 
                         -268433441,130016,8289280,265256963,-235929348,1040203527,-1072709384,32513792,2114183199,-2139355168,
                         260175873,-264372162,264243139,-268371716,2047744,65519616,2113667087,-4193793,-134201377,-2146962952, 
                         16531200,520351747,-532742020,132124544,2114056199,-532807428,130027456,-134153185,2065376,33061888, 
                         529498115,-235929537,1040189415,-1073709320,524032,16515072 }),
                     new Tile('L',false,24,42,  new int[] { 
                         -134217480,63488,16252928,-134217480,63488,16252928,-134217480,63488,16252928,-134217480, 
                         63488,16252928,-134217480,63488,16252928,-134217480,63488,16252928,-134217480,63488, 
                         16252928,-134217480,63488,16252928,-134217480,63488,16252928,-134217473,-1,-1,-1,-65536 }), 
                     new Tile('M',false,28,42,  new int[] { 
                         -33552385,-536838146,524272,16776960,268431360,-65521,-1048321,-142598401,2013392887,-2145452168, 
                         32503680,520043523,-806109124,-12844081,-205505281,1040682993,-528941282,126874080,2029985287,-1880035088, 
                         -15790321,-252645121,252645360,-252641529,-1643122567,-520157282,267418080,-16278513,-264257281,66850800, 
                          1069612803,-66064353,-2130771464,267394944,-16648177,-267452161,15732480 }),
                     new Tile('N',false,28,42,  new int[] { 
                         2080375279,-536862722,131056,2096896,33552384,536838145,-262113,-4193793,-1107288069,-536739937, 
                         2095600,33525632,536410113,-7880673,-126090753,-2082463752,1040318337,-266340321,33521912,536350593, 
                         -8356833,-133709313,-2143412232,65142656,522188801,-234913777,-1611136775,-8386593,-134185473,-2147221512, 
                         4194176,33552384,536838144,-524273,-8388481,-134215681,-2147467520 }),
                     new Tile('O',false,30,42,  new int[] { 
                         2088960,67104768,1073733633,-8177,-16321,-2139160068,8261600,16531200,66189312,132636672, 
                         530546688,1048313856,-68157437,-4194289,-16777153,-67108609,-268434945,-1073739778,8184,32736, 
                         130944,524032,2096128,8384512,67092480,268369920,1073479680,-34603005,-404750321,-1619001218, 
                         2113929720,-67104829,-134201593,-268306401,-534781889,-65409,-524033,-4194049,-67108609,-1073741824 }),
                     new Tile('P',false,27,42,  new int[] { 
                         2146959391,-261121,-2064385,-15728641,-235404801,1056968679,-536805636,1040256,16510976,536739843, 
                         -4194177,-134213633,131040,4127744,132087809,-68157313,2113937359,-1072696833,-114689,-7864321, 
                         -1056964640,536862723,-268435330,4032,129024,4128768,132120576,-67108833,-2147482640,32256, 
                         1032192,33030144,1056964615,-536870660,3968,0 }),
                     new Tile('Q',false,30,52,  new int[] { 
                         2088960,67104768,1073733633,-8177,-16321,-2139160068,8261600,16531200,66189312,132636672, 
                         530546688,1048313856,-68157437,-4194289,-16777153,-67108609,-268434945,-1073739778,8184,32736, 
                         130944,524032,2096128,8384512,67092480,268369920,1073479680,-34603005,-404750321,-1619001218, 
                         2113929720,-67104829,-134201593,-268306401,-534781889,-65409,-524033,-4194049,-67108609,-134217721, 
                         -536870897,-1073741761,-2147483521,254,508,2040,4080,8064, 
                         15872 }),
                     new Tile('R',false,28,42,  new int[] { 
                         -2097137,-524033,-2093057,-8323073,-66092993,-520617730,260047856,-134201585,-2147356424,2068352,
                         33093632,529498113,-117964769,260047344,-134201585,-2147225352,8261504,532742143,-133169153,16777152, 
                         268433408,-32753,-2130968328,132124544,2113992707,-267419585,16253432,260050880,-134153201,-2146967304, 
                         4132736,66123776,529498113,-117964785,-813694722,-134215697,-2147467520 }),
                     new Tile('S',false,28,42, new int[] {
                         4192256,536868871,-7937,-253953,-3934208,2017394688,-2015363072,2113929223,-1073741700,1984, 
                         32256,516096,4128768,66584576,532676609,-16777201,-33554369,-67108353,-268433409,-1073737729, 
                         16376,32704,130560,1040384,8257536,66060288,1056964611,-268435393,1008,15872, 
                         516096,8318976,533724191,-117440513,268435424,2147481600,-131072 
                    }),
                     new Tile('T',false,29,42, new int[] {
                         2147483647,-1,-1,-1,-32761,-1073741762,496,3968,31744,253952, 
                         2031616,16252928,130023424,1040187393,-268435441,-2147483524,992,7936,63488,507904, 
                         4063232,32505856,260046848,2080374787,-536870881,248,1984,15872,126976,1015808, 
                         8126464,65011712,520093696,-134217721,-1073741762,496,3968,31744,0 
                    }),
                     new Tile('U',false,28,42, new int[] {
                         495,-1073725444,262080,4193280,67092480,1073479683,-4194241,-67107841,-1073725444,262080, 
                         4193280,67092480,1073479683,-4194241,-67107841,-1073725444,262080,4193280,67092480,1073479683, 
                         -4194241,-67107841,-1073725444,262080,4193280,67092480,1065091075,-138411970,2113931239,-536838593, 
                         1041400,16531392,1069678591,-133169153,8388576,67106816,134086656 
                    }),
                     new Tile('V',false,32,42, new int[] {
                         -134217697,-67108801,-67108801,2080374846,2113929342,2113929342,1040187516,1056964732,1056964860,520093944, 
                         520093944,528482808,260047344,260047344,264242160,130024416,130024416,132122592,65013696,65013696, 
                         66064320,32509824,32509824,33038208,16260864,16260864,16523008,8142336,8142336,8273408, 
                         4094976,4094976,4094976,2062336,2095104,2095104,1046528,1044480,1044480,520192, 
                         516096,253952 
                    }),
                     new Tile('W',false,34,42, new int[] {
                         -268435453,-33554432,-8388608,2145386496,536346624,134086656,32997376,8253440,2063360,499456, 
                         124864,31216,15996,3999,8127459,-1069612808,-133185476,1040447503,260177411,-1008697472, 
                         -252174368,1010698044,520586191,130146547,-1041205188,-126083298,505284551,-2021162511,-505290628,2017228831, 
                         1007623683,-821833856,-205456416,1022369528,259524540,64881135,16220223,-1069555697,-267915261,-66978816, 
                         2130738944,532684672,133171168,16253432,4063232 
                    }),
                    new Tile('X',false,31,42, new int[] {
                        2080374904,-67108368,-134215711,-134213759,-268419581,-268370941,-268308477,-536354809,-535855097,-1069678577,
                        -1057226737,-2114977777,-2017460193,-1887436769,1040187455,-67108801,-268435393,-536870785,-2147483522,252,
                        1020,2044,8184,32248,63984,254960,508912,2032608,
                        8259552,16254912,66064320,130027456,520101760,2113937280,-134201597,-268419321,-1073725921,32382,
                        32504,65008,64512
                    }),
                    new Tile('Y',false,32,42, new int[] {
                        -134217697,-67108801,-67108802,2113929342,2113929340,1056964860,1056964856,528482808,260047856,264242144,
                        130025440,132122560,65015744,66064256,32513920,33038080,16268800,16530944,8158208,8289280,
                        4126720,2095104,2093056,1044480,1040384,516096,507904,507904,507904,507904,
                        507904,507904,507904,507904,507904,507904,507904,507904,507904,507904,
                        507904,507904
                    }),
                    new Tile('Z',false,29,42, new int[] {
                        2147483635,-33,-257,-2049,-32768,33030144,260046848,-67108849,-1073741700,2016,
                        32256,253952,4063232,66060288,520093697,-134217697,-2147483400,3968,64512,1032192,
                        8126464,132120576,2113929219,-536870849,1008,7936,129024,2064384,16252928,260046848,
                        -67108849,-1073741700,2016,32767,-1,-1,-1,-1,-1073741824
                    })
                };
            }
        }
        return discriminators;
    }

    @Override
    public boolean scanLetterGrid(Bitmap screenshot, int startY, int startX, int rightMargin, Letter[][][] letterGrid, RackTile[][] rackGrid, boolean calibrationMode, int[] gridLeftX, double[] gridCellWidth, double[] gridCellHeight, int[] gridTopY, boolean keepFullSize) throws InterruptedException {
        int screenWidth = screenshot.getWidth();
        int screenHeight = screenshot.getHeight();
        int deviceWidth = screenWidth - rightMargin;

        ColorMatcher gridCornerTileRange = null;
        
        if (screenWidth <= 480) {
            gridCornerTileRange = new ColorMatcher(212f,242f,0.03f,0.31f,0.14f,0.35f,49f,62f,0.08f,0.31f,0.14f,0.33f);
        } else {
            gridCornerTileRange = new ColorMatcher(220f,233f,0.18f,0.31f,0.14f,0.21f);
        }
        
        int yBottom = (int)((double)screenHeight - (int)(deviceWidth * 14.0/15.0) - deviceWidth/15.0);
        int yTop = -1;
        int yTopEdge = -1;
        int xLeft = -1;
        int xMin = deviceWidth/100;
        // Scan downward for the first row that spans the whole grid width
        for (int y=startY; y<=yBottom; y++) {
            boolean wasGridCornerTile = false;
            for (int x=0; x<scanColumns; x++) {
                int rgb = screenshot.getPixel(x,y);
                if (gridCornerTileRange.matchesColor(rgb)) {
                    wasGridCornerTile = true;
                    if (yTop < 0) {
                        xLeft = x;
                        yTop = y;
                    }
                    int xRight = deviceWidth - xLeft - 1;
                    boolean rightEdgeFound = true;
                    int countOfBadRGBs = 0;
                    for (int xScan=x; xScan<xRight; xScan++) {
                        int scanRgb = screenshot.getPixel(xScan,y);
                        if (!gridCornerTileRange.matchesColor(scanRgb) && (++countOfBadRGBs > xMin)) {
                            rightEdgeFound = false;
                            break;
                        }
                    }
                    if (rightEdgeFound) {
                        yTopEdge = y;
                    }
                    break;
                } else if (bgColorRange.matchesColor(rgb)) {
                    continue;
                } else {
                    break;
                }
            }
            if (yTopEdge >= 0) {
                break;
            }
            if (!wasGridCornerTile && yTop >= 0) {
                yTop = -1;
            }
        }
        if (yTopEdge < 0) {
            return false;
        }
        if (gridLeftX != null) {
            gridLeftX[0] = xLeft;
        }
        int gridWidth = deviceWidth - xLeft - xLeft;
        double cellWidth = gridWidth / 15.0;
        if (gridCellWidth != null) {
            gridCellWidth[0] = cellWidth;
        }
        if (gridCellHeight != null) {
            gridCellHeight[0] = cellWidth;
        }
        int rowHeight = (int)cellWidth;
        int errorThreshold = (int)Math.ceil(0.019999999552965164 * cellWidth);
        if ((yTopEdge-yTop) <= errorThreshold) {
            yTop = yTopEdge;
        }
        int yDiff = 0;
        if (yTopEdge == yTop) {
            yDiff = 0;
        } else if (yTopEdge > yTop) {
            yDiff = rowHeight - (yTopEdge-yTop);
        }
        int gridTop = yTop - yDiff;
        if (gridTopY != null) {
            gridTopY[0] = gridTop;
        }
        int yBottomEdge = gridTop + gridWidth - 1;
        int yStartSearch = 4 + yBottomEdge; // Start a few rows past the expected bottom edge
        int yEndSearch = yBottomEdge - rowHeight;
        int yBottomLeft = -1;
        int yBottomRight = -1;

        // Scan upward for the last row that spans the whole grid width
        for (int y=yStartSearch; y>=yEndSearch; y--) {
            boolean isGridCornerTile = false;
            for (int x=0; x<=xLeft; x++) {
                int rgb = screenshot.getPixel(x,y);
                if (gridCornerTileRange.matchesColor(rgb)) {
                    if (yBottomLeft < 0) {
                        yBottomLeft = y;
                    }
                    boolean check = true;
                    int countOfBadRGBs = 0;
                    int xRight = deviceWidth - xLeft - 1;
                    for (int xScan=x; xScan<xRight; xScan++) {
                        int scanRgb = screenshot.getPixel(xScan,y);
                        if (!gridCornerTileRange.matchesColor(scanRgb) && (++countOfBadRGBs > xMin)) {
                            check = false;
                            break;
                        }
                    }
                    if (check) {
                        isGridCornerTile = true;
                        yBottomRight = y;
                    } else {
                        isGridCornerTile = true;
                    }
                    break;
                } else if (bgColorRange.matchesColor(rgb)) {
                    continue;
                } else {
                    break;
                }
            }
            if (yBottomRight >= 0) {
                break;
            }
            if (!isGridCornerTile && yBottomLeft >= 0) {
                yBottomLeft = -1;
            }
        }
        if (yBottomRight < 0) {
            return false;
        }
        if ((yBottomLeft-yBottomRight) <= errorThreshold) {
            yBottomLeft = yBottomRight;
        }
        int yDiffBottom = 0;
        if (yBottomRight == yBottomLeft) {
            yDiffBottom = 0;
        } else if (yBottomLeft > yBottomRight) {
            yDiffBottom = rowHeight - (yBottomLeft-yBottomRight);
        }
        double columnWidth;
        int gridLeft;
        if (!keepFullSize && screenWidth >= 1080) {
            // Rescale large screenshots to a fixed working size and adjust the measurements
            int scaledWidth = (int)(640.0 / ((double)(deviceWidth - (int)(deviceWidth * 0.0677083358168602)) / screenWidth));
            double scaleFactor = (double)scaledWidth/screenWidth;
            screenHeight = (int)(screenHeight * scaleFactor);
            screenshot = BitmapTools.copyBitmap(Bitmap.createScaledBitmap(screenshot,scaledWidth,screenHeight,false));
            
            deviceWidth = (int)Math.min(Math.round(deviceWidth * scaleFactor),scaledWidth);
            int scaledGridWidth = (int)Math.min(Math.round(gridWidth * scaleFactor),deviceWidth);
            cellWidth = scaledGridWidth/15.0;
            gridLeft = (int)Math.round((deviceWidth - scaledGridWidth)/2.0);
            xLeft = deviceWidth - scaledGridWidth - gridLeft; 
            yTop = (int)(yTop * scaleFactor);
            gridTop = (int)(gridTop * scaleFactor);
            yDiff = yTop - gridTop;
            yBottomLeft = (int)(yBottomLeft * scaleFactor);
            int scaledBottomRight = (int)(yBottomRight * scaleFactor);
            if (scaledBottomRight == yBottomLeft) {
                yDiffBottom = 0;
            } else if (yBottomLeft > scaledBottomRight) {
                yDiffBottom = Math.max((int)cellWidth - (yBottomLeft - scaledBottomRight),0);
            }
            columnWidth = cellWidth;
        } else {
            columnWidth = cellWidth;
            gridLeft = xLeft;
        }

        // Initialize grid of letters
        for (int row = 0; row < sampleSize; ++row) {
            for (int col = 0; col < sampleSize; ++col) {
                letterGrid[0][row][col] = null;
            }
        }
        
        // Scan grid to retrieve letters and multipliers
        for (int col = 0; col < sampleSize; ++col) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            int x = gridLeft + (int)((col + 0.11100000143051147)*columnWidth);
            final int LINEOFF = (int)(0.11900000274181366*cellWidth);
            final int VSHADOWOFF = (int)(cellWidth/6.0);
            final int STARTOFF = (int)(0.8330000042915344*cellWidth);
            for (int row = 0; row < sampleSize; ++row) {
                int y = (row == 0) ? gridTop + STARTOFF : (int)(row*cellWidth) + gridTop + LINEOFF;
                int rgb =  screenshot.getPixel(x,y);
                if (blankTileRange.matchesColor(rgb)) {
                    continue;
                }
                if (greenTileRange.matchesColor(rgb)) {
                    letterGrid[0][row][col] = new Letter('\u0002',null,row,col,null,false,false);
                    continue;
                }
                if (orangeTileRange.matchesColor(rgb)) {
                    letterGrid[0][row][col] = new Letter('\u0012',null,row,col,null,false,false);
                    continue;
                }
                if (blueTileRange.matchesColor(rgb)) {
                    letterGrid[0][row][col] = new Letter('\u0003',null,row,col,null,false,false);
                    continue;
                }
                if (redTileRange.matchesColor(rgb)) {
                    letterGrid[0][row][col] = new Letter('\u0013',null,row,col,null,false,false);
                    continue;
                }
                if (purpleTileRange.matchesColor(rgb)) {
                    letterGrid[0][row][col] = new Letter('\u0001',null,row,col,null,false,false);
                    continue;
                }
                final int UNDERWATERHEIGHT = (int)(0.14000000059604645*cellWidth);
                // Cells cut off at the top or bottom of the visible board
                if (row==0 && yDiff > (int)(0.20000000298023224*cellWidth)) {
                    letterGrid[0][row][col] = new Letter('_',null,row,col,null,false,true);
                } else if (row==sampleSize-1 && yDiffBottom > UNDERWATERHEIGHT) {
                    letterGrid[0][row][col] = new Letter('_',null,row,col,null,false,true);
                } else {
                    int yMid = gridTop + (int)((row+0.5)*cellWidth);
                    if (yTop > yMid) {
                        yMid = yTop + 2;
                    }
                    if (yBottomLeft < yMid) {
                        yMid = yBottomLeft - 2;
                    }
                    int yGlyphEnd = gridTop + (int)((row+0.9399999976158142)*cellWidth);
                    int midRgb = screenshot.getPixel(x,yMid);
                    if (!darkPixelRange.matchesColor(midRgb)) {
                        final int HORIZONTAL_SEARCH_LIMIT = (int)((col + 0.6110000014305115)*columnWidth) + gridLeft;
                        for (int xScan=x+1; xScan<HORIZONTAL_SEARCH_LIMIT; xScan++) {
                            int scanRgb = screenshot.getPixel(xScan,yMid);
                            if (darkPixelRange.matchesColor(scanRgb)) {
                                Bitmap codeGlyph = BitmapTools.floodFill(screenshot,xScan,yMid,darkPixelRange,BoardDetector.letterFill,null,0.0,-1,yGlyphEnd,-1);
                                if (codeGlyph != null) {
                                    int glyphHeight = codeGlyph.getHeight();
                                    int glyphWidth = codeGlyph.getWidth();
                                    if (!(glyphHeight < (cellWidth/2.0)) && !(glyphWidth < (columnWidth/5.0))) {
                                        boolean withMarkers = !calibrationMode;
                                        int markLine = (int)(row*cellWidth) + gridTop + VSHADOWOFF;
                                        int xRightBound = gridLeft + (int)((col+0.9300000071525574)*columnWidth);
                                        // A shadow pixel in the upper right of the cell clears the flag
                                        boolean unshadowed = true;
                                        for (int xShadow = (int)((col + 0.5830000042915344)*columnWidth) + gridLeft; xShadow < xRightBound; xShadow++) {
                                            int shadowRgb = screenshot.getPixel(xShadow,markLine);
                                            if (shadowPixelRange.matchesColor(shadowRgb)) {
                                                unshadowed = false;
                                                break;
                                            }
                                        }
                                        if (withMarkers) {
                                            Marker[][] tempMarkerGrid = new Marker[1][];
                                            letterGrid[0][row][col] = new Letter('?',codeGlyph,row,col,tempMarkerGrid[0],unshadowed,false);
                                            break;
                                        }
                                        letterGrid[0][row][col] = new Letter('?',codeGlyph,row,col,null,unshadowed,false);
                                        break;
                                    }
                                }
                            }
                        }
                        if (letterGrid[0][row][col] == null) {
                            letterGrid[0][row][col] = new Letter('?',null,row,col,null,false,false);
                        }
                    }
                }
            }
        }
        final int RACK_SIZE = 7;
        for (int i=0; i < RACK_SIZE; ++i) {
            rackGrid[0][i] = null;
        }
        int widthOfTile = (int)(0.75*cellWidth);
        int rowStep = (int)(widthOfTile*0.8999999761581421);
        int xRightEdge = deviceWidth - xLeft - 1;
        boolean foundRackLetter = false;
        int checkSpacing = (int)(0.10000000149011612*cellWidth);
        // Scan rows below the board for the rack tiles
        for (int yRow = (int)(0.5*cellWidth) + yBottomLeft; yRow < screenHeight; yRow += rowStep) {
            for (int xScan = gridLeft; xScan < xRightEdge; xScan++) {
                int rgb = screenshot.getPixel(xScan,yRow);
                if (lightPixelRange.matchesColor(rgb)) {
                    int xCheck = xScan + checkSpacing;
                    int xCheckNext = xCheck + checkSpacing;
                    int checkRgb = screenshot.getPixel(xCheck,yRow);
                    if (lightPixelRange.matchesColor(checkRgb)) {
                        int yEdge = yRow;
                        while (true) {
                            if (yEdge < yBottomLeft) {
                                yEdge = -1;
                                break;
                            }
                            int edgeRgb = screenshot.getPixel(xCheck,yEdge);
                            if (!lightPixelRange.matchesColor(edgeRgb) && !lightPixelRange.matchesColor(screenshot.getPixel(xCheckNext,yEdge))) {
                                break;
                            }
                            yEdge--;
                        }
                        if (yEdge < 0) {
                            yEdge = yBottomLeft;
                        }
                        int yRackTop = yEdge;
                        int yRackBottom = screenHeight - 1;
                        yEdge = yRow;
                        while (true) {
                            if (yEdge > yRackBottom) {
                                yEdge = -1;
                                break;
                            }
                            int edgeRgb = screenshot.getPixel(xCheck,yEdge);
                            if (!lightPixelRange.matchesColor(edgeRgb) && !lightPixelRange.matchesColor(screenshot.getPixel(xCheckNext,yEdge))) {
                                break;
                            }
                            yEdge++;
                        }
                        if (yEdge >= 0) {
                            yRackBottom = yEdge;
                        }
                        double rackTileHeight = (yRackBottom - yRackTop) * 1.021276593208313;
                        if (rackTileHeight < widthOfTile) {
                            foundRackLetter = true;
                            break;
                        }
                        double rackTileWidth = rackTileHeight * 1.0363636016845703;
                        checkSpacing = (int)(0.09210526198148727*rackTileWidth);
                        int yRightSideTiles = (int)(0.03669724613428116*rackTileHeight);
                        int yCenter = (yRackTop+yRackBottom)/2;
                        // Find the left edge of the first rack tile
                        int xLeftLimit = xScan;
                        while (true) {
                            if (xLeftLimit < 0) {
                                xLeftLimit = 0;
                                break;
                            }
                            int edgeRgb = screenshot.getPixel(xLeftLimit,yCenter);
                            if (!lightPixelRange.matchesColor(edgeRgb)) {
                                xLeftLimit++;
                                break;
                            }
                            if (xScan == 0) {
                                xLeftLimit = 0;
                                break;
                            }
                            xLeftLimit--;
                        }
                        int letterAreaWidth = (int)(0.8272727131843567*rackTileHeight);
                        int xRightLimit = xLeftLimit + letterAreaWidth;
                        int rackTileCount = 0;
                        boolean isInLetter = true;
                        for (int xRack = xCheck; xRack <= xRightEdge; xRack++) {
                            int rackRgb = screenshot.getPixel(xRack,yCenter);
                            if ((((rackRgb >> 24) & 0xff) == 0xff)) {
                                if (!isInLetter && lightPixelRange.matchesColor(rackRgb)) {
                                    isInLetter = true;
                                    xRightLimit = xRack + letterAreaWidth;
                                } else if (isInLetter && xRack < xRightLimit && blackPixelRange.matchesColor(rackRgb)) {
                                    Point[] pts = new Point[1];
                                    Bitmap codeGlyph = BitmapTools.floodFill(screenshot,xRack,yCenter,letterPixelRange,BoardDetector.letterFill,pts,0.0,-1,yRackBottom-yRightSideTiles,-1);
                                    if (codeGlyph!=null) {
                                        int rowCount = codeGlyph.getHeight();
                                        int colCount = codeGlyph.getWidth();
                                        if (!(rowCount < (cellWidth/2.0)) && !(colCount < (columnWidth/5.0))) {
                                            rackGrid[0][rackTileCount] = new RackTile('?',codeGlyph,rackTileCount,null,false,null,false);
                                            ++rackTileCount;
                                            if (rackTileCount >= RACK_SIZE) {
                                                break;
                                            }
                                            // Jump to the next tile slot
                                            int nextTileLeft = (int)Math.floor(((int)Math.floor((pts[0].x + colCount - xLeftLimit)/rackTileWidth) + 1) * rackTileWidth) + xLeftLimit;
                                            xRightLimit = nextTileLeft + letterAreaWidth;
                                            xRack = nextTileLeft + checkSpacing;
                                            if (xRack >= deviceWidth) {
                                                break;
                                            }
                                            if (!lightPixelRange.matchesColor(screenshot.getPixel(xRack,yCenter))) {
                                                isInLetter = false;
                                            }
                                        }
                                    }
                                } else if (isInLetter && xRack >= xRightLimit) {
                                    if (rackGrid[0][rackTileCount]==null) {
                                        rackGrid[0][rackTileCount] = new RackTile('?',null,rackTileCount,null,true,null,false);
                                        ++rackTileCount;
                                    }
                                    if (rackTileCount >= RACK_SIZE) {
                                        break;
                                    }
                                    int nextTileLeft = (int)Math.floor(((int)Math.floor((xRack-xLeftLimit)/rackTileWidth) + 1) * rackTileWidth) + xLeftLimit;
                                    xRightLimit = nextTileLeft + letterAreaWidth;
                                    xRack = nextTileLeft + checkSpacing;
                                    if (xRack >= deviceWidth) {
                                        break;
                                    }
                                    if (!lightPixelRange.matchesColor(screenshot.getPixel(xRack,yCenter))) {
                                        isInLetter = false;
                                    }
                                }
                            }
                        }
                        foundRackLetter = true;
                    } else {
                        xScan = xCheck;
                    }
                }
                if (foundRackLetter) {
                    break;
                }
            }
            if (foundRackLetter) {
                return true;
            }
        }
        return true;
    }
}
