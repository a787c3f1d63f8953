package com.welnerex.WordGames.wordlist;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.CharBuffer;

/**
 * Packed word trie read from one stream. Row r of letters and edges holds the entries at depth r,
 * and every walk starts at row 0, position 1. Several named lists share the rows, each owning one
 * bit in edges and one flag in nodeRefs, chosen through selectWord.
 */
public class WordTrie {
    private boolean loaded = false;
    private TrieNode[] nodes = null;
    private TrieNode currentNode = null;
    private int count = -1;
    int[] nodeRefs = null;
    private int rowCount = -1;
    public long[][] edges = null;
    public byte[][] letters = null;
    StringBuilder entryBuilder = new StringBuilder();
    StringBuilder wordBuilder = new StringBuilder();
    
    public WordTrie() {
    
    }

    public boolean isLoaded() {
    	return loaded;
    }
    public boolean isEmpty() {
    	return !loaded;
    }
    /**
     * Both accessors read the selected node, so selectWord must have matched first.
     */
    public String currentWord () {
    	return currentNode.word;
    }
    public int currentIndex() {
    	return currentNode.length;
    }
    void load(DataInputStream is) throws IOException {
    	TrieNode node = null;
    	// This local count is the node count; this.count is read later and is a separate value.
    	int count = is.readInt();
    	nodes = new TrieNode[count];
    	
    	//////////////////////////////////////
    	// Read the name, value and masks of each node
    	//////////////////////////////////////
    	for (int nodeIndex=0;nodeIndex < count; ++nodeIndex) {
    		node = new TrieNode(this);
    		node.index = nodeIndex;
    		int wordLength = is.readInt();
    		entryBuilder.setLength(0);
    		for (int charIndex=0;charIndex < wordLength; ++charIndex) {
    			// Word bytes are offsets from 'A'.
    			char ch = (char)('A'+is.readByte()); 
    			entryBuilder.append(ch);
    		}
    		node.word = entryBuilder.toString();
    		node.length = is.readInt();
    		// Node i gets edge bit 53+i and flag bit 21+i, so only nodes 0 to 10 get bits clear of
    		// the packed fields; from 11 on the shift wraps, since 1L<<64 is 1.
    		node.bitMask = ((long)1)<<(53+nodeIndex);
    		node.flagMask = 1<<(21+nodeIndex);
    		nodes[nodeIndex] = node;
    	}
    	this.count = is.readInt();
    	// nodeRefs holds this.count+1 entries, read inclusively.
    	nodeRefs = new int[this.count+1];
    	for (int nodeRefIndex=0;nodeRefIndex <= this.count; ++nodeRefIndex) {
    		nodeRefs[nodeRefIndex] = is.readInt(); 
    	}
    	rowCount = is.readInt();
    	letters = new byte[rowCount][];
    	edges = new long[rowCount][];
    	for (int rowIndex=0; rowIndex < rowCount; ++rowIndex) {
    		// The local count is reused as the last position in the row.
    		count = is.readInt();
    		// Each row reads count+1 entries and gets a zero entry appended. A zero edge has
    		// sibling index 0, so scans for children of any nonzero parent stop at the row end.
    		byte[] lettersRow = new byte[count+2];
    		long[] edgesRow = new long[count+2];
    		for (int letterIndex=0; letterIndex <= count; ++letterIndex) {
    			lettersRow[letterIndex] = is.readByte();
    		}
    		lettersRow[count+1] = 0;
    		for (int letterIndex=0; letterIndex <= count; ++letterIndex) {
    			edgesRow[letterIndex] = is.readLong();
    		}
    		edgesRow[count+1] = 0;
    		letters[rowIndex] = lettersRow;
    		edges[rowIndex] = edgesRow;
    	}
    	this.loaded = true;
    }
    
    /**
     * Matches ignoring case and takes the first hit; with no match the selection stays as it was.
     */
    public void selectWord(String word) {
        for (TrieNode node : nodes) {
            if (node.word.equalsIgnoreCase(word)) {
                this.currentNode = node;
                break;
            }
        }
    }
    
    
    public boolean containsWord(String word) {
        boolean matchesAnyKnownWord = false;
        for (TrieNode node : nodes) {
            if (node.word.equalsIgnoreCase(word)) {
            	matchesAnyKnownWord = true;
            	break;
            }
        }
        return matchesAnyKnownWord;
    }
    /**
     * Reads bits 4 to 20 of a node ref; getChildIndexOf reads bits 0 to 16 of an edge instead.
     */
    public int getChildIndex(int index) {
    	return (nodeRefs[index] & 0x1FFFF0) >>> 4;
    }    
    /**
     * A node ref packs the word length in its low 4 bits and its row position above them, so 0x53
     * gives a 3-letter word at position 5. The field read by getSiblingIndex is the parent's
     * position one row up. Reuses wordBuilder, so calls must not overlap.
     */
    String buildWord(int index) {
    	int newKey = nodeRefs[index];
		int letterIndex = newKey & 0xF;
		wordBuilder.setLength(letterIndex);
		int childIndex = (newKey & 0x1FFFF0) >>> 4;
		// Walk back up the trie, filling in the word from its last letter
		while (letterIndex > 0) {
			byte letterIndexValue = letters[letterIndex][childIndex];
			long edge = edges[letterIndex][childIndex];
			letterIndex--;
			wordBuilder.setCharAt(letterIndex, (char)letterIndexValue);
			childIndex = getSiblingIndex(edge);
		}
		return wordBuilder.toString();
    }
    public int getLetterCount(int index) {
    	return nodeRefs[index] & 0xF;
    }
    
    /**
     * Orders by word length only; equal lengths give 0.
     */
    public int compareNodes(int index1, int index2) {
    	int len1 = nodeRefs[index1] & 0xF;
    	int len2 = nodeRefs[index2] & 0xF;
    	return len1 < len2? -1 :  len1 > len2? 1 : 0 ;
    }
    // Rows used by walkBuffer and walkString
    byte[] currentLetters = null;
    long[] currentEdges = null;
    // Rows used by walkFromStart
    byte[] startLetters = null;
    long[] startEdges = null;
    // Walks the prefix down from the given row and edge; returns the edge reached, or -1 if there is none
	public int walkBuffer(int index, int edgeIndex, CharBuffer prefix) {
		// A step fails when the current edge lacks the selected node's bit. Children sit in the
		// next row from getChildIndexOf(edge) in ascending letter order, so a larger letter ends
		// the search. The buffer is flipped to read what was written; on success it is put back in
		// write mode after the text, and on -1 it is left flipped.
		boolean isFound = false;
		long edge = 0;
		int nextIndex = -1;
		byte letter = 0;
		int prefixIndex = 0;
		int prefixLength = prefix.position();
		char currentChar = 0;
		
		((Buffer) prefix).flip();
		while ( prefixIndex < prefixLength) {
			edge = edges[index][edgeIndex];
            if ((edge & currentNode.bitMask) == 0) {
                return -1;
            }
            currentChar = prefix.charAt(prefixIndex);
            
			index = index + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[index][nextIndex];
			currentLetters = letters[index];
			currentEdges = edges[index];
			isFound = false;
			while (getSiblingIndex(edge) == edgeIndex) {				
				letter = currentLetters[nextIndex];
				if (letter == currentChar) {
					isFound = true; 
					break;
				} else if (letter > currentChar) {
					return -1;
				}
				edge = currentEdges[++nextIndex];
			}
			if (!isFound)
				return -1;
			edgeIndex = nextIndex;	
			prefixIndex++;
		}
		
		((Buffer) prefix).position(prefix.limit());
		((Buffer) prefix).limit(prefix.capacity());

		// The end edge is accepted when it has the node's bit, or when its mask index is nonzero
		// and points at a node ref carrying the node's flag.
		edge = edges[index][edgeIndex];
		if ((edge & currentNode.bitMask) == 0) {
			int mask2 = getMaskIndex(edge);
			if (mask2 <= 0 || !isFlagSet(nodeRefs[mask2])) {
				return -1;
			}
		}
		return edgeIndex;
	}
	

	/**
	 * Same walk as walkBuffer over a String, with no buffer state to restore.
	 */
	public int walkString(int index, int edgeIndex, String prefix) {
		boolean isFound = false;
		long edge = 0;
		int nextIndex = -1;
		byte letter = 0;
		int prefixIndex = 0;
		int prefixLength = prefix.length();
		char currentChar = 0;
		while ( prefixIndex < prefixLength) {
			edge = edges[index][edgeIndex];
            if ((edge & currentNode.bitMask) == 0) {
                return -1;
            }
            currentChar = prefix.charAt(prefixIndex);
            
			index = index + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[index][nextIndex];
			currentLetters = letters[index];
			currentEdges = edges[index];
			isFound = false;
			while (getSiblingIndex(edge) == edgeIndex) {				
				letter = currentLetters[nextIndex];
				if (letter == currentChar) {
					isFound = true; 
					break;
				} else if (letter > currentChar) {
					return -1;
				}
				edge = currentEdges[++nextIndex];
			}
			if (!isFound)
				return -1;
			edgeIndex = nextIndex;	
			prefixIndex++;
		} 

		edge = edges[index][edgeIndex];
		if ((edge & currentNode.bitMask) == 0) {
			int mask2 = getMaskIndex(edge);
			if (mask2 <= 0 || !isFlagSet(nodeRefs[mask2])) {
				return -1;
			}
		}
		return edgeIndex;
	}
    
	public long getEdge(int index, int edgeIndex) {
		return edges[index][edgeIndex];
	}   
    
    /**
     * Accepts either ending, bit or flag; isWord accepts only the bit and isValidWord only the
     * flag. Letters compare to chars exactly, so case matters.
     */
    public boolean matchesBuilder(StringBuilder builder) {
        int index = 0;
        char currentChar = 0;
        int length = builder.length();
        boolean isWord = false;
        byte nextChar = 0;
        int edgeIndex = 1;
        int childIndex = 0;
        long edge = 0;
        while (index < length) { 
            edge = edges[index][edgeIndex]; 
            if ((edge & currentNode.bitMask) == 0) {
                return isWord;
            }
            currentChar = builder.charAt(index);
            
			index = index + 1;
			childIndex = getChildIndexOf(edge);
			edge = edges[index][childIndex];
			boolean isFound = false;
			while (getSiblingIndex(edge) == edgeIndex) {
				nextChar = letters[index][childIndex];
				if (nextChar == currentChar) {
					isFound = true;
					break;
				}
				edge = edges[index][++childIndex];
			}
			if (!isFound)
				return isWord;
			edgeIndex = childIndex;
        }
		
        edge = edges[index][edgeIndex];
        if (isTerminal(edge))
        {
        	isWord = true;
        }  else {
        		int mask2 = getMaskIndex(edge);
        		if (mask2 == 0) {
        			return isWord;
        		} else {
        			return isFlagSet(nodeRefs[mask2]);
        	}
        }
        return isWord;
    }
    
    
	/**
	 * Always starts at row 0, position 1, and fills startLetters and startEdges rather than
	 * currentLetters and currentEdges. Same buffer handling as walkBuffer.
	 */
	public int walkFromStart(CharBuffer buffer) {
		int firstIndex = 0;
		int edgeIndex = 1;
		int index = -1;
		byte letter = 0;
		int length = buffer.position();
		
		((Buffer) buffer).flip();
		
		char currentChar = 0;
		while ( firstIndex < length) {
            long descendant = edges[firstIndex][edgeIndex]; 
            if (!isTerminal(descendant)) {
                return -1;
            }
            currentChar = buffer.charAt(firstIndex);
            
			firstIndex = firstIndex + 1;
			index = getChildIndexOf(descendant);
			descendant = edges[firstIndex][index];
			startLetters = letters[firstIndex];
			startEdges = edges[firstIndex];
			int edgeIndex2 = index;
			boolean isFound = false;
			while (getSiblingIndex(descendant) == edgeIndex) {
				letter = startLetters[edgeIndex2];
				if (letter == currentChar) {
					isFound = true;
					break;
				} else if (letter > currentChar) {
					return -1;
				}
				descendant = startEdges[++edgeIndex2];
			}
			if (!isFound)
				return -1;
			edgeIndex = edgeIndex2;
			
		// Performance by reducing long call overhead per character isChar more important than code duplication.
		}
		
		((Buffer) buffer).position(buffer.limit());
		((Buffer) buffer).limit(buffer.capacity());
	
 
        if (!isTerminal(edges[firstIndex][edgeIndex])) {
            return -1;
        } else {
        	return edgeIndex;
        }
        
	}
	
    
    public boolean isWord(String s) {
        int index = 0;
        char currentChar = 0;
        int length = s.length();
        boolean isWord = false;
        byte nextChar = 0;
        int edgeIndex = 1;
        int childIndex = 0;
        long edge = 0;
        while (index < length) { 
            edge = edges[index][edgeIndex]; 
            if ((edge & currentNode.bitMask) == 0) {
                return isWord;
            }
            currentChar = s.charAt(index);
            
			index = index + 1;
			childIndex = getChildIndexOf(edge);
			edge = edges[index][childIndex];
			boolean isFound = false;
			while (getSiblingIndex(edge) == edgeIndex) {
				nextChar = letters[index][childIndex];
				if (nextChar == currentChar) {
					isFound = true;
					break;
				}
				edge = edges[index][++childIndex];
			}
			if (!isFound)
				return isWord;
			edgeIndex = childIndex;
        }
		
        return isTerminal(edges[index][edgeIndex]);
    }
    
	/**
	 * The only end test in walkFromStart and isWord.
	 */
	public boolean isTerminal(long edge) {
		return (edge & currentNode.bitMask) != 0;
	}
	public int getChildIndexOf(long edge) {
		return (int)(edge & 0x1FFFF);
	}
	/**
	 * Edge layout: bits 0-16 child position, 17-33 this field, 34-52 mask index, 53 and up the
	 * per-node bits.
	 */
	public int getSiblingIndex(long edge) {
		return (int)((edge & 0x3FFFE0000L) >>> 17);
	}
	public int getSiblingIndexAt(int index, int edgeIndex) {
		return (int)((edges[index][edgeIndex] & 0x3FFFE0000L) >>> 17);
	}
	public int getMaskIndex(long edge) {
		return (int)((edge & 0x1FFFFC00000000L) >>> 34);
	}
	/**
	 * Node ref layout: bits 0-3 length, 4-20 row position, 21 and up the per-node flags.
	 */
	private boolean isFlagSet(int flag) {
    	return (flag & currentNode.flagMask) != 0;
	}

    public boolean isFlagSetAt(int nodeIndex) {
		return (nodeRefs[nodeIndex] & currentNode.flagMask) != 0; 
	}
    
    // Only the flag of the node ref that the final edge points to decides
    public boolean isValidWord(String s) {
    	int i = 0;
    	char ch = 0;
    	int length = s.length();
    	boolean isWord = false;
    	byte ch2 = 0;
    	int startEdgeIndex = 1;
    	int nextIndex = 0;
    	long edge = 0;
    	while (i < length) {
	    		 
	    		edge = edges[i][startEdgeIndex]; 
	    		if ((edge & currentNode.bitMask) == 0) {
	    			return isWord;
	    		}
	    		ch = s.charAt(i);
	    		
			i = i + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[i][nextIndex];
			boolean isFound = false;
			while (getSiblingIndex(edge) == startEdgeIndex) {
				ch2 = letters[i][nextIndex];
				if (ch2 == ch) {
					isFound = true;
					break;
				}
				edge = edges[i][++nextIndex];
			}
			if (!isFound)
				return isWord;
			startEdgeIndex = nextIndex;
    	}
		
        edge = edges[i][startEdgeIndex];
    	int mask2 = getMaskIndex(edge);
    	if (mask2 == 0) {
    		return isWord;
    	} else {
    		return isFlagSet(nodeRefs[mask2]);
    	}
    }
    
    /**
     * Same walk as isValidWord over a StringBuilder.
     */
    public boolean isValidBuilder(StringBuilder s) {
    	int i = 0;
    	char ch = 0;
    	int length = s.length();
    	boolean isWord = false;
    	byte ch2 = 0;
    	int startEdgeIndex = 1;
    	int nextIndex = 0;
    	long edge = 0;
    	while (i < length) {
	    		 
	    		edge = edges[i][startEdgeIndex]; 
	    		if ((edge & currentNode.bitMask) == 0) {
	    			return isWord;
	    		}
	    		ch = s.charAt(i);
	    		
			i = i + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[i][nextIndex];
			boolean isFound = false;
			while (getSiblingIndex(edge) == startEdgeIndex) {
				ch2 = letters[i][nextIndex];
				if (ch2 == ch) {
					isFound = true;
					break;
				}
				edge = edges[i][++nextIndex];
			}
			if (!isFound)
				return isWord;
			startEdgeIndex = nextIndex;
    	}
		
        edge = edges[i][startEdgeIndex];
    	int mask2 = getMaskIndex(edge);
    	if (mask2 == 0) {
    		return isWord;
    	} else {
    		return isFlagSet(nodeRefs[mask2]);
    	}
    }
}
