/*
 * Linked list of Marker values whose lookup, removal and size calls pass through final overrides
 * into typed or renamed methods, and only those methods reach the LinkedList implementation
 * through super.
 */
package com.weldeza.stepcount.common_ui.widget;

import java.util.LinkedList;

import app.net.internal.ui.widget.Marker;

// Object overloads forward null and Marker values to the typed ones; other types never match.
public final class TitleBar$ActionList extends LinkedList<Marker> {
   @Override
   public final boolean contains(Object o) {
      if(o instanceof Marker) {
         // The Marker cast selects the typed overload; passing o uncast would re-enter this method
         // and recurse without end.
         return this.contains((Marker)o);
      } else if(o == null) {
         return this.contains((Marker)null);
      } else {
         return false;
      }
   }

   public boolean contains(Marker marker) {
      return super.contains(marker);
   }

   public int getSize() {
      // Must use super.size(); calling this.size() here would go back through size() and cycle
      // forever.
      return super.size();
   }

   @Override
   public final int indexOf(Object o) {
      if(o instanceof Marker) {
         return this.indexOf((Marker)o);
      } else if(o == null) {
         return this.indexOf((Marker)null);
      } else {
         return -1;
      }
   }

   /**
    * Returns the first match, e.g. for the list [a, b, a] indexOf(a) is 0 while lastIndexOf(a) is
    * 2; -1 when absent.
    */
   public int indexOf(Marker marker) {
      return super.indexOf(marker);
   }

   @Override
   public final int lastIndexOf(Object o) {
      if(o instanceof Marker) {
         return this.lastIndexOf((Marker)o);
      } else if(o == null) {
         return this.lastIndexOf((Marker)null);
      } else {
         return -1;
      }
   }

   public int lastIndexOf(Marker marker) {
      return super.lastIndexOf(marker);
   }

   @Override
   public final Marker remove(int i) {
      return this.removeAt(i);
   }

   @Override
   public final boolean remove(Object o) {
      if(o instanceof Marker) {
         return this.remove((Marker)o);
      } else if(o == null) {
         return this.remove((Marker)null);
      } else {
         return false;
      }
   }

   public boolean remove(Marker marker) {
      return super.remove(marker);
   }

   public Marker removeAt(int i) {
      // Must go through super: calling this.remove(i) would land in remove(int) above, which calls
      // removeAt again without end.
      return super.remove(i);
   }

   @Override
   public final int size() {
      return this.getSize();
   }
}
