/*
 * Builds comparators that sort contacts either by case-insensitive name or by numeric index; both
 * inner comparators read the direction flag given to the constructor and negate their result when
 * it is false.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.Comparator;

/**
 *  This class will help to sort the contacts by order - ascending/ descending
 */
public class ContactListOrderHelper
{
   /**
    * Direction flag read by both inner comparators on every compare call.
    */
   boolean isAsc;

   public ContactListOrderHelper(boolean isAsc)
   {
      this.isAsc = isAsc;

   }

   class ContactsListOrderComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         // Operands are swapped, so with isAsc true names sort descending: for o1 "b" and o2 "a",
         // "a" compared to "b" is negative, so "b" comes first.
         Contact c1 = (Contact) o2;
         Contact c2 = (Contact) o1;
         int nCompareValue = c1.getName().compareToIgnoreCase(c2.getName());

         if (!isAsc)
         {
            nCompareValue = -nCompareValue;
         }
         return nCompareValue;
      }
   }

   class ContactsListIndexOrderComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         int nCompareValue = 0;

         Contact c1 = (Contact) o2;
         Contact c2 = (Contact) o1;

         // Indexes must parse as integers or a NumberFormatException is thrown, so an empty index
         // fails here; with isAsc true, o1=5 and o2=3 give 1, so indexes sort ascending.
         int c1Index = Integer.parseInt(c1.getIndex());
         int c2Index = Integer.parseInt(c2.getIndex());

         if (c1Index < c2Index)
         {
            nCompareValue = 1;
         }
         else if (c1Index > c2Index)
         {
            nCompareValue = -1;
         }

         if (!isAsc)
         {
            nCompareValue = -nCompareValue;
         }
         return nCompareValue;
      }
   }

   public Comparator getComparator()
   {
      return new ContactsListOrderComparator();
   }

   public Comparator getIndexComparator()
   {
      return new ContactsListIndexOrderComparator();
   }
}
