package com.welnerex.WordGames.wordlist;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.CharBuffer;

/**
 * Packed word trie read from one stream. Row r of letters and edges holds the entries at depth r,
 * and every walk starts at row 0, position 1. Several named lists share the rows, each owning one
 * bit in edges and one flag in nodeRefs, chosen through selectWordList.
 */
public class WordTrie {
    private boolean loaded = false;
    private WordListEntry[] wordLists = null;
    private WordListEntry currentList = null;
    private int wordCount = -1;
    int[] nodeRefs = null;
    private int rowCount = -1;
    public long[][] edges = null;
    public byte[][] letters = null;
    StringBuilder nameBuilder = new StringBuilder();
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
     * Both accessors read the selected list, so selectWordList must have matched first.
     */
    public String currentWordListName () {
    	return currentList.name;
    }
    public int currentIndex() {
    	return currentList.length;
    }
    void load(DataInputStream is) throws IOException {
    	WordListEntry wordList = null;
    	// This local count is the list count; wordCount is read later and is a separate value.
    	int count = is.readInt();
    	wordLists = new WordListEntry[count];
    	
    	//////////////////////////////////////
    	// Read the name, value and masks of each list
    	//////////////////////////////////////
    	for (int listIndex=0;listIndex < count; ++listIndex) {
    		wordList = new WordListEntry(this);
    		wordList.index = listIndex;
    		int wordLength = is.readInt();
    		nameBuilder.setLength(0);
    		for (int charIndex=0;charIndex < wordLength; ++charIndex) {
    			// Word bytes are offsets from 'A'.
    			char ch = (char)('A'+is.readByte()); 
    			nameBuilder.append(ch);
    		}
    		wordList.name = nameBuilder.toString();
    		wordList.length = is.readInt();
    		// List i gets edge bit 53+i and flag bit 21+i, so only lists 0 to 10 get bits clear of
    		// the packed fields; from 11 on the shift wraps, since 1L<<64 is 1.
    		wordList.bitMask = ((long)1)<<(53+listIndex);
    		wordList.flagMask = 1<<(21+listIndex);
    		wordLists[listIndex] = wordList;
    	}
    	wordCount = is.readInt();
    	// nodeRefs holds wordCount+1 entries, read inclusively.
    	nodeRefs = new int[wordCount+1];
    	for (int nodeRefIndex=0;nodeRefIndex <= wordCount; ++nodeRefIndex) {
    		nodeRefs[nodeRefIndex] = is.readInt(); 
    	}
    	rowCount = is.readInt();
    	letters = new byte[rowCount][];
    	edges = new long[rowCount][];
    	for (int rowIndex=0; rowIndex < rowCount; ++rowIndex) {
    		// The local count is reused as the last position in the row.
    		count = is.readInt();
    		// Each row reads count+1 entries and gets a zero entry appended. A zero edge has
    		// parent index 0, so scans for children of any nonzero parent stop at the row end.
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
    public void selectWordList(String name) {
        for (WordListEntry wordList : wordLists) {
            if (wordList.name.equalsIgnoreCase(name)) {
                this.currentList = wordList;
                break;
            }
        }
    }
    
    
    public boolean hasWordList(String name) {
        boolean matchesAnyKnownList = false;
        for (WordListEntry wordList : wordLists) {
            if (wordList.name.equalsIgnoreCase(name)) {
            	matchesAnyKnownList = true;
            	break;
            }
        }
        return matchesAnyKnownList;
    }
    /**
     * Reads bits 4 to 20 of a node ref; getChildIndexOf reads bits 0 to 16 of an edge instead.
     */
    public int getChildIndex(int index) {
    	return (nodeRefs[index] & 0x1FFFF0) >>> 4;
    }    
    /**
     * A node ref packs the word length in its low 4 bits and its row position above them, so 0x53
     * gives a 3-letter word at position 5. The field read by getParentIndex is the parent's
     * position one row up. Reuses wordBuilder, so calls must not overlap.
     */
    String buildWord(int index) {
    	int nodeRef = nodeRefs[index];
		int letterIndex = nodeRef & 0xF;
		wordBuilder.setLength(letterIndex);
		int childIndex = (nodeRef & 0x1FFFF0) >>> 4;
		// Walk back up the trie, filling in the word from its last letter
		while (letterIndex > 0) {
			byte letter = letters[letterIndex][childIndex];
			long edge = edges[letterIndex][childIndex];
			letterIndex--;
			wordBuilder.setCharAt(letterIndex, (char)letter);
			childIndex = getParentIndex(edge);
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
		// A step fails when the current edge lacks the selected list's bit. Children sit in the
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
            if ((edge & currentList.bitMask) == 0) {
                return -1;
            }
            currentChar = prefix.charAt(prefixIndex);
            
			index = index + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[index][nextIndex];
			currentLetters = letters[index];
			currentEdges = edges[index];
			isFound = false;
			while (getParentIndex(edge) == edgeIndex) {				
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

		// The end edge is accepted when it has the list's bit, or when its mask index is nonzero
		// and points at a node ref carrying the list's flag.
		edge = edges[index][edgeIndex];
		if ((edge & currentList.bitMask) == 0) {
			int maskIndex = getMaskIndex(edge);
			if (maskIndex <= 0 || !isFlagSet(nodeRefs[maskIndex])) {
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
            if ((edge & currentList.bitMask) == 0) {
                return -1;
            }
            currentChar = prefix.charAt(prefixIndex);
            
			index = index + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[index][nextIndex];
			currentLetters = letters[index];
			currentEdges = edges[index];
			isFound = false;
			while (getParentIndex(edge) == edgeIndex) {				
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
		if ((edge & currentList.bitMask) == 0) {
			int maskIndex = getMaskIndex(edge);
			if (maskIndex <= 0 || !isFlagSet(nodeRefs[maskIndex])) {
				return -1;
			}
		}
		return edgeIndex;
	}
    
	public long getEdge(int index, int edgeIndex) {
		return edges[index][edgeIndex];
	}   
    
    /**
     * Accepts either ending, bit or flag; hasLongerWords accepts only the bit and isValidWord only
     * the flag. Letters compare to chars exactly, so case matters.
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
            if ((edge & currentList.bitMask) == 0) {
                return isWord;
            }
            currentChar = builder.charAt(index);
            
			index = index + 1;
			childIndex = getChildIndexOf(edge);
			edge = edges[index][childIndex];
			boolean isFound = false;
			while (getParentIndex(edge) == edgeIndex) {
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
        if (hasWordsBelow(edge))
        {
        	isWord = true;
        }  else {
        		int maskIndex = getMaskIndex(edge);
        		if (maskIndex == 0) {
        			return isWord;
        		} else {
        			return isFlagSet(nodeRefs[maskIndex]);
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
            if (!hasWordsBelow(descendant)) {
                return -1;
            }
            currentChar = buffer.charAt(firstIndex);
            
			firstIndex = firstIndex + 1;
			index = getChildIndexOf(descendant);
			descendant = edges[firstIndex][index];
			startLetters = letters[firstIndex];
			startEdges = edges[firstIndex];
			int nextIndex = index;
			boolean isFound = false;
			while (getParentIndex(descendant) == edgeIndex) {
				letter = startLetters[nextIndex];
				if (letter == currentChar) {
					isFound = true;
					break;
				} else if (letter > currentChar) {
					return -1;
				}
				descendant = startEdges[++nextIndex];
			}
			if (!isFound)
				return -1;
			edgeIndex = nextIndex;
			
		// Performance by reducing long call overhead per character isChar more important than code duplication.
		}
		
		((Buffer) buffer).position(buffer.limit());
		((Buffer) buffer).limit(buffer.capacity());
	
 
        if (!hasWordsBelow(edges[firstIndex][edgeIndex])) {
            return -1;
        } else {
        	return edgeIndex;
        }
        
	}
	
    
    public boolean hasLongerWords(String s) {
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
            if ((edge & currentList.bitMask) == 0) {
                return isWord;
            }
            currentChar = s.charAt(index);
            
			index = index + 1;
			childIndex = getChildIndexOf(edge);
			edge = edges[index][childIndex];
			boolean isFound = false;
			while (getParentIndex(edge) == edgeIndex) {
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
		
        return hasWordsBelow(edges[index][edgeIndex]);
    }
    
	/**
	 * The only end test in walkFromStart and hasLongerWords.
	 */
	public boolean hasWordsBelow(long edge) {
		return (edge & currentList.bitMask) != 0;
	}
	public int getChildIndexOf(long edge) {
		return (int)(edge & 0x1FFFF);
	}
	/**
	 * Edge layout: bits 0-16 child position, 17-33 this field, 34-52 mask index, 53 and up the
	 * per-list bits.
	 */
	public int getParentIndex(long edge) {
		return (int)((edge & 0x3FFFE0000L) >>> 17);
	}
	public int getParentIndexAt(int index, int edgeIndex) {
		return (int)((edges[index][edgeIndex] & 0x3FFFE0000L) >>> 17);
	}
	public int getMaskIndex(long edge) {
		return (int)((edge & 0x1FFFFC00000000L) >>> 34);
	}
	/**
	 * Node ref layout: bits 0-3 length, 4-20 row position, 21 and up the per-list flags.
	 */
	private boolean isFlagSet(int nodeRef) {
    	return (nodeRef & currentList.flagMask) != 0;
	}

    public boolean isFlagSetAt(int nodeIndex) {
		return (nodeRefs[nodeIndex] & currentList.flagMask) != 0; 
	}
    
    // Only the flag of the node ref that the final edge points to decides
    public boolean isValidWord(String s) {
    	int i = 0;
    	char ch = 0;
    	int length = s.length();
    	boolean isWord = false;
    	byte letter = 0;
    	int startEdgeIndex = 1;
    	int nextIndex = 0;
    	long edge = 0;
    	while (i < length) {
	    		 
	    		edge = edges[i][startEdgeIndex]; 
	    		if ((edge & currentList.bitMask) == 0) {
	    			return isWord;
	    		}
	    		ch = s.charAt(i);
	    		
			i = i + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[i][nextIndex];
			boolean isFound = false;
			while (getParentIndex(edge) == startEdgeIndex) {
				letter = letters[i][nextIndex];
				if (letter == ch) {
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
    	int maskIndex = getMaskIndex(edge);
    	if (maskIndex == 0) {
    		return isWord;
    	} else {
    		return isFlagSet(nodeRefs[maskIndex]);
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
    	byte letter = 0;
    	int startEdgeIndex = 1;
    	int nextIndex = 0;
    	long edge = 0;
    	while (i < length) {
	    		 
	    		edge = edges[i][startEdgeIndex]; 
	    		if ((edge & currentList.bitMask) == 0) {
	    			return isWord;
	    		}
	    		ch = s.charAt(i);
	    		
			i = i + 1;
			nextIndex = getChildIndexOf(edge);
			edge = edges[i][nextIndex];
			boolean isFound = false;
			while (getParentIndex(edge) == startEdgeIndex) {
				letter = letters[i][nextIndex];
				if (letter == ch) {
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
    	int maskIndex = getMaskIndex(edge);
    	if (maskIndex == 0) {
    		return isWord;
    	} else {
    		return isFlagSet(nodeRefs[maskIndex]);
    	}
    }
}
