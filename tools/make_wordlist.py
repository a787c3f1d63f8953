#!/usr/bin/env python3
"""Builds src/main/res/raw/packed_word_lists, the packed word trie that WordTrie.load reads, from Debian's
plain word lists (apt-get install wamerican wbritish wamerican-small).

Format (big-endian): list count N; per list its name (int length, bytes char - 'A') and its word
count; the word count W and W+1 node refs (ref 0 unused; bits 0-3 length, 4-20 position of the
word's last node in row `length`, bit 21+i = in list i); the row count R, then per row its last
position L, L+1 letters and L+1 edges (bits 0-16 first child in the next row, 17-33 parent
position, 34-52 node ref of the word ending there, bit 53+i = a list-i word lies below).
Position 0 of every row is an unused entry; row 0 position 1 is the root.
"""
import re, struct, sys

DICT_DIR = '/usr/share/dict/'

def words(*files):
    out = set()
    for f in files:
        for line in open(DICT_DIR + f, encoding='utf-8', errors='ignore'):
            w = line.strip()
            if re.fullmatch(r'[a-z]{2,15}', w):
                out.add(w.upper())
    return out

american, british = words('american-english'), words('british-english')
lists = [('TWL', american), ('SOWPODS', american | british), ('SOWP2012', american | british),
         ('OSPD4', american), ('WWF_US', american), ('BRITISH', british), ('CHUMS', american),
         ('ENABLE', american), ('AMERICAN', american), ('Common', words('american-english-small')),
         ('Droidwords', american)]
assert len(lists) <= 11

allwords = sorted(set().union(*(s for _, s in lists)))
flags = {w: 0 for w in allwords}
for i, (_, s) in enumerate(lists):
    for w in s:
        flags[w] |= 1 << i

nodes = {(): {'kids': {}, 'word': 0, 'below': 0}}
for n, w in enumerate(allwords, 1):
    node = nodes[()]
    for k in range(len(w)):
        node['below'] |= flags[w]
        node = node['kids'].setdefault(w[k], {'kids': {}, 'word': 0, 'below': 0})
    node['word'] = n

refs = [0] * (len(allwords) + 1)
# Rows are laid out breadth first, children of a node contiguous and in letter order
level = [(nodes[()], 0, 0)]  # (node, letter, parent position)
out_rows = []
depth = 0
while level:
    letters, edges = [0], [0]
    nxt = []
    for p, (node, letter, parent) in enumerate(level, 1):
        kids = sorted(node['kids'].items())
        first = len(nxt) + 1 if kids else 0
        for ch, kid in kids:
            nxt.append((kid, ord(ch), p))
        edge = first | (parent << 17) | (node['word'] << 34) | (node['below'] << 53)
        letters.append(letter)
        edges.append(edge)
        if node['word']:
            refs[node['word']] = depth | (p << 4) | (flags[allwords[node['word'] - 1]] << 21)
    assert len(edges) < (1 << 17)
    out_rows.append((letters, edges))
    level = nxt
    depth += 1

with open(sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/raw/packed_word_lists', 'wb') as f:
    f.write(struct.pack('>i', len(lists)))
    for name, s in lists:
        f.write(struct.pack('>i', len(name)) + bytes((ord(c) - 65) & 0xFF for c in name))
        f.write(struct.pack('>i', len(s)))
    f.write(struct.pack('>i', len(allwords)))
    f.write(struct.pack('>%di' % len(refs), *[r - (1 << 32) if r >= 1 << 31 else r for r in refs]))
    f.write(struct.pack('>i', len(out_rows)))
    for letters, edges in out_rows:
        f.write(struct.pack('>i', len(letters) - 1) + bytes(letters))
        f.write(struct.pack('>%dq' % len(edges), *[e - (1 << 64) if e >= 1 << 63 else e for e in edges]))
