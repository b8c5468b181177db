package com.brivitra.patientengagement.core.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for operating on Lists.
 */
public final class ListUtil {

    public interface IMapping<T, OutputType>{
        OutputType map(T input);
    }
    public static <T, OutputType> List<OutputType> map(List<T> originalList, IMapping<T, OutputType> mapper){
        if(originalList == null){
            return new ArrayList<>();
        }
        List<OutputType> outputList = new ArrayList<>();
        for(T originalItem : originalList){
            outputList.add(mapper.map(originalItem));
        }
        return outputList;
    }

    public interface IConditionalPredicate<T>{
        boolean apply(T input);
    }

    /**
     * Filter the items, keeping only the ones who satisfy the predicate
     * @param originalList The list to filter items from
     * @param predicate The conditional predicate to filter items by
     * @param <T> The type of items in originalList
     * @return A list containing items from originalList that satisfy predicate
     */
    public static <T> List<T> filter(List<T> originalList, IConditionalPredicate<T> predicate){
        if(originalList == null){
            return new ArrayList<>();
        }
        List<T> outputList = new ArrayList<>();
        for(T originalItem : originalList){
            if(predicate.apply(originalItem)) {
                outputList.add(originalItem);
            }
        }
        return outputList;
    }

    /**
     * Finds the index of the first item in the list which fulfills the given conditional predicate
     * @param originalList the list to search in
     * @param predicate the condition to match
     * @param <T> the type of items in the list, and what the predicate compares against
     * @return the index of the first item in the list which fulfills the given conditional predicate, or
     * -1 if no items match the given conditions
     */
    public static <T> int firstIndexWhere(List<T> originalList, IConditionalPredicate<T> predicate) {
        if (originalList == null) {
            return -1;
        }
        int index = 0;
        for (T item : originalList) {
            if (predicate.apply(item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Finds the first item in the list which fulfills the given conditional predicate
     * @param originalList the list to search in
     * @param predicate    the condition to match
     * @param <T>          the type of items in the list, and what the predicate compares against
     * @return the first item in the list which fulfills the given conditional predicate, or
     * null if no items match the given conditions
     */
    public static <T> T firstWhere(List<T> originalList, IConditionalPredicate<T> predicate) {
        if (originalList == null) {
            return null;
        }
        for (T item : originalList) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns true if the List contains any item that satisfies the given predicate
     * @param originalList The list to search
     * @param predicate The condition to check
     * @param <T> The type of items in the list, and what the predicate compares against
     * @return true if the List contains any item that satisfies the given predicate, otherwise false
     */
    public static <T> boolean containsWhere(List<T> originalList, IConditionalPredicate<T> predicate){
        if(originalList == null){
            return false;
        }
        for(T item : originalList) {
            if(predicate.apply(item)) {
                return true;
            }
        }
        return false;
    }

    public interface IDuplicateDetector<T> {
        boolean isDuplicate(T original, T compare);
    }

    /**
     * Returns the source list, minus any duplicate values
     * @param sourceList The list whose duplicates will be removed
     * @param detector The duplicate detector
     * @param <T> List item type
     * @return The source list, with duplicate items removed
     */
    public static <T> List<T> removeDuplicates(List<T> sourceList, final IDuplicateDetector<T> detector){
        List<T> outputList = new ArrayList<>();
        for(final T newObject : sourceList) {
            if(!containsWhere(outputList, new IConditionalPredicate<T>() {
                @Override
                public boolean apply(T objectInOutput) {
                    return detector.isDuplicate(newObject, objectInOutput);
                }
            })) {
                outputList.add(newObject);
            }
        }
        return outputList;
    }

    // Static classes should be hidden by a private constructor.
    private ListUtil() {
    }
}
