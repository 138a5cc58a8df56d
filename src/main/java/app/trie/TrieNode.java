package app.trie;

/**
 * Nodo del trie: un nodo interno tiene 256 hijos; una hoja guarda un valor
 * y un ancho entre 1 y 8 (un ancho de 0 se toma como 8).
 */
public final class TrieNode {
    public TrieNode() {
        // Internal node: 256 children, offset and width 0.
        children = new TrieNode[256];
        offset = 0;
        width = 0;
    }

    public TrieNode(int offset, int width) {
        children = null;
        this.offset = offset;
        // Only the low three bits are kept, and 0 becomes 8: width 9 gives 1, width 16 gives 8.
        int bits = width & 0b00000111;
        this.width = bits == 0 ? 0b00001000 : bits;
    }

    public final TrieNode[] children;
    public final int offset;
    public final int width;
}
