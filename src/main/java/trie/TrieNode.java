/*
 * Declares a serializable trie node keyed by a single Character, with children, a value and key
 * building.
 */
package trie;

import java.io.Serializable;
import java.util.List;

import collect.Keyed;

public interface TrieNode extends Keyed, Serializable {
   @Override
   Character getKey();

   List<TrieNode> getChildren();

   void addChild(TrieNode child);

   StringBuilder buildKey();

   TrieNode getOrCreateChild(Character key);

   Object getValue();
}
