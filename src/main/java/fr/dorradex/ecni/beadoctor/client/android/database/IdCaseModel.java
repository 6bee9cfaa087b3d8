/*
 * Provides static helpers over arrays of StringKeyToId pairs, each holding an int id and a String
 * key. There is an iterator over the pairs, one over just the ids, and a lookup of an id by key.
 * The id iterator wraps the pair iterator, and the lookup walks it too, so all three share the
 * same end-of-array rule.
 */
package fr.dorradex.ecni.beadoctor.client.android.database;

import java.util.Iterator;

public class IdCaseModel {
          /**
           * The iterator reads the passed array itself rather than a copy. Past the end, next
           * returns null instead of throwing.
           */
          protected static Iterator<StringKeyToId> getIteratorStringKeyToId(final StringKeyToId[] tab) {
              return new Iterator<StringKeyToId>() {
                  private int index = 0;

                  @Override
                  public boolean hasNext() {
                      return index < tab.length;
                  }

                  @Override
                  public StringKeyToId next() {
                      if (index >= tab.length) {
                          return null;
                      } else {
                          // The finally advances index only after the element has been read. With
                          // a two-element array, the calls return tab[0], tab[1] and then null.
                          try {
                              return tab[index];
                          } finally {
                              ++index;
                          }
                      }
                  }

                  @Override
                  public void remove() {
                  }
              };
          }

          protected static Iterator<Integer> getIteratorInteger(final StringKeyToId[] tab) {
              final Iterator<StringKeyToId> subIterator = getIteratorStringKeyToId(tab);
              return new Iterator<Integer>() {
                  @Override
                  public boolean hasNext() {
                      return subIterator.hasNext();
                  }

                  @Override
                  public Integer next() {
                      StringKeyToId cur = subIterator.next();
                      // Maps the pair iterator's past-the-end null to -1, which a caller that
                      // checks hasNext first never sees.
                      return cur == null ? -1 : cur.id;
                  }

                  @Override
                  public void remove() {
                  }
              };
          }

          /**
           * A linear scan that returns the first matching id. Entries with a null key are skipped,
           * a null key argument matches nothing, and -1 means no match.
           */
          protected static int getIdFromStringKey(StringKeyToId[] tab, String key) {
              Iterator<StringKeyToId> it = getIteratorStringKeyToId(tab);
              while (it.hasNext()) {
                  StringKeyToId cur = it.next();
                  if (cur.key != null && cur.key.equals(key)) {
                      return cur.id;
                  }
              }
              return -1;
          }

          protected static class StringKeyToId {
              public int id;
              public String key;

              public StringKeyToId(int id, String key) {
                  this.id = id;
                  this.key = key;
              }
          }
      }
