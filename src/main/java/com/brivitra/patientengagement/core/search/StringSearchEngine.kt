package com.brivitra.patientengagement.core.search

import com.brivitra.patientengagement.core.utilities.StringUtils
import java.util.Locale
import java.util.SortedMap

/**
 * The Search Engine builds the search configurations and tools for running a search on the provided
 * Searchable objects.
 */

class StringSearchEngine(var searchConfiguration: SearchConfiguration) {

    // filter function the search engine passes over the ISearchable to determine if it should be searched
    // by using the search engine
    private var filterFunction: ((ISearchable) -> Boolean)? = null

    /**
     * Scratch state for the current search: calculateDistance and jaroWinklerDistance write these
     * fields and getSearchResults reads them right after each call, so one search must finish
     * before another starts on the same instance.
     */
    private var currentTermMatchFlags: BooleanArray = BooleanArray(0)
    private var currentSearchTerm: String = ""

    /**
     * Adds a search result to a master map which uses a key of the amount of static
     * prefix characters.  And then that map contains another map which uses a key
     * of the search result confidence to gather a list of SearchResults.  This allows
     * for grouping search results by confidence and amount of static prefix characters.
     *
     * @param map - map which is structured like
     * 			     { number_of_prefix_characters: { resultConfidence: [SearchResult] } }
     * @param searchResult - Result to add to the map
     * @param prefixAmount - Amount of static prefix characters provided as the search term if they exist
     */
    private fun addResultToMap(
            map: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>>,
            searchResult: SearchResult,
            prefixAmount: Int
    ) {

        // Results with equal prefix amount and confidence keep insertion order in one list.
        if (map.containsKey(prefixAmount)) {
            if (map.get(prefixAmount)?.containsKey(searchResult.resultConfidence) == true) {
                map.get(prefixAmount)?.get(searchResult.resultConfidence)?.add(searchResult)
            } else {
                map.get(prefixAmount)!!.put(searchResult.resultConfidence, arrayListOf(searchResult))
            }
        } else {
            // New inner maps are sorted so confidences are visited in ascending order.
            map.put(prefixAmount, mapOf(searchResult.resultConfidence to arrayListOf(searchResult)).toSortedMap())
        }
    }


    /**
     * Takes the longest term and the shortest term and calculates the Jaro-Winkler Distance in order
     * to pass this to the calculate method
     *
     * @param stringOne - string one to calculate off of
     * @param stringTwo - string two to calculate off of
     */
    private fun calculateDistance(stringOne: String, stringTwo: String) = let {

        var shorterString = stringOne

        val longerString = if (stringOne.length > stringTwo.length) {
            shorterString = stringTwo
            stringOne
        } else {
            stringTwo
        }
        // Must be set before jaroWinklerDistance runs, which uses its length to pick which side's
        // match flags to keep. It always holds stringTwo, the candidate term.
        currentSearchTerm = stringTwo
        jaroWinklerDistance(shorterString.uppercase(Locale.getDefault()), longerString.uppercase(Locale.getDefault()))
    }

    /**
     * Partial calculation for the Jaro-Winker distance including Jaro metric final calculations.
     * Gathers a count of letters for the inner loop calculations
     *
     * @param shorterString - the low side of the compare
     * @param shorterStringMatchFlags - the matches on the short side of the compare
     * @param longerString - the biggest side of the compare
     * @param longerStringMatchFlags - the matches on the longer side of the compare
     * @param matches - total number of matches for this result
     * @param matchConfidence - actual raw confidence of a match
     */
    private fun calculateJaroWinklerDistance(
            shorterString: String,
            shorterStringMatchFlags: BooleanArray,
            longerString: String,
            longerStringMatchFlags: BooleanArray,
            matches: Int,
            matchConfidence: Float
    ): InternalSearchResult {

        // Each side has exactly `matches` flags set, so these arrays fill without running over.
        val ms1 = CharArray(matches)
        val ms2 = CharArray(matches)

        var matchedCharacters = 0
        var shortIndex = 0
        var longIndex = 0
        var inPrefix = true

        for (i in 0 until longerString.length) {
            if (longerStringMatchFlags[i]) {
                ms2[longIndex++] = longerString[i]
            }

            if (i < shorterString.length) {
                if (shorterStringMatchFlags[i]) {
                    ms1[shortIndex++] = shorterString[i]
                }
            }

            //characters match line up: the common prefix, up to the first position that differs
            if (i < shorterString.length && inPrefix) {
                if (shorterString[i] == longerString[i]) {
                    matchedCharacters++
                } else {
                    inPrefix = false
                }
            }
        }

        //limit matchedCharacters to max 4 for prefix calculation
        val prefixLength = matchedCharacters.coerceAtMost(4)

        // count transpositions
        var t = 0
        for (i in 0 until matches) {
            if (ms1[i] != ms2[i]) {
                t++
            }
        }
        // Each out-of-order pair is counted twice above; integer division halves it.
        t /= 2

        //Jaro metric calculations
        var jaroDistance: Float = (
                (matchConfidence / shorterString.length)
                        + (matchConfidence / longerString.length)
                        + ((matchConfidence - t) / matchConfidence)
                ) /
                3f

        //Jaro winkler final calculations
        if (jaroDistance >= 0.7f) {
            // Example, MARTHA vs MARHTA: 6 matches, t = 1, common prefix 3, so Jaro = (1 + 1 +
            // 5/6) / 3 ≈ 0.944 and the final value is 0.944 + 3 * 0.1 * 0.056 ≈ 0.961.
            jaroDistance += (prefixLength * 0.1f * (1 - jaroDistance))
        }

        // return results
        return InternalSearchResult(jaroDistance, matchedCharacters != 0 && shorterString[0] == longerString[0],
                matchedCharacters)
    }

    /**
     * Splits the search term and search string into pairs of word combinations using sliding windows (n-grams)
     *
     * Example:
     *
     * Search String: "Search String To Split Into Sliding Windows"
     *
     * Results For 2-gram: ["Search String", "String To", "To Split", "Split Into", "Into Sliding",
     * "Sliding Windows"]
     *
     * @param searchString - Split string 1
     * @param searchTerm - Split string 2
     */
    private fun createNGramStrings(searchString: String, searchTerm: String): ArrayList<String> {

        val arraySearchTerms = ArrayList<String>()
        val searchStringSplit = searchString.split(" ")
        val searchTermSplit = searchTerm.split(" ")

        val searchStringCount = searchStringSplit.size
        val searchTermCount = searchTermSplit.size
        // A negative value means the search string has more words than the term, and no n-grams
        // are returned.
        val maxSpreadCount = searchTermCount - searchStringCount

        if (maxSpreadCount >= 0) {
            for (spreadCount in 0..maxSpreadCount) {

                var ngramTerm = searchTermSplit[spreadCount]

                if (searchStringCount == 1) {

                    arraySearchTerms.add(ngramTerm.trim())
                } else {
                    // The first word stays fixed at spreadCount while later words come from index
                    // onward. For a two-word search and term "w x y" this yields "w x", "w y" and
                    // "x y".
                    for (index in spreadCount..searchTermCount - searchStringCount) {
                        for (index2 in 1 until searchStringCount) {

                            ngramTerm = "$ngramTerm ${searchTermSplit[index + index2]}"
                        }

                        // Example: search string of length 5 and n-gram of length 12 gives 4
                        // leading characters dropped. The drop counts characters, so the first
                        // word may be cut partway.
                        val excessLength = ngramTerm.length - searchString.length - 3

                        //Going to trim off first word to optimize jaro winkler speed
                        if (excessLength > 0) {

                            ngramTerm = ngramTerm.drop(excessLength)
                        }

                        arraySearchTerms.add(ngramTerm.trim())
                        ngramTerm = searchTermSplit[spreadCount]
                    }
                }
            }
        }

        return arraySearchTerms
    }

    /**
     * Computes the stems and counts using the Jaro metric
     *
     * @param shorterString - the low side of the compare
     * @param longerString - the biggest side of the compare
     */
    private fun jaroWinklerDistance (shorterString: String, longerString: String): InternalSearchResult {

        // Translation/Jaro-winkler variables initialization
        val lowerBound: Int = longerString.length / 2
        // Match window is min(longer.length / 2 - 1, 3), floored at 0. Length 10 gives 3; length 1
        // gives 0.
        val distance = if (lowerBound - 1 > 3) 3 else lowerBound - 1
        val maximumDistance = if (distance < 0) 0 else distance

        val shorterStringMatchFlags = BooleanArray(shorterString.length)
        val longerStringMatchFlags = BooleanArray(longerString.length)
        shorterStringMatchFlags.fill(false)
        longerStringMatchFlags.fill(false)

        // Searching for matching characters Matching
        var matches = 0
        var counter = 0f
        for (i in 0 until shorterString.length) {
            val s1Char = shorterString[i]
            val start = (i - maximumDistance).coerceAtLeast(0)
            val end = (i + maximumDistance + 1).coerceAtMost(longerString.length)
            for (j in start until end) {
                if (!longerStringMatchFlags[j] && s1Char == longerString[j]) {
                    shorterStringMatchFlags[i] = true
                    longerStringMatchFlags[j] = true
                    matches++
                    counter++
                    break
                }
            }
        }

        // Returning here also keeps the (matchConfidence - t) / matchConfidence step from dividing
        // by zero.
        if (matches == 0) {
            currentTermMatchFlags = BooleanArray(0)
            return InternalSearchResult(0F, false, 0)
        }

        // The flags whose length equals the candidate term are kept. When both strings have the
        // same length, the shorter side's flags are taken.
        currentTermMatchFlags = if (shorterStringMatchFlags.size == currentSearchTerm.length) {
            shorterStringMatchFlags
        } else {
            longerStringMatchFlags
        }

        return calculateJaroWinklerDistance(
                shorterString, shorterStringMatchFlags, longerString, longerStringMatchFlags, matches, counter)
    }

    /**
     * Adds a searchable object to the searchable configuration, which adds it to the search engine. This
     * is the main function used to add searchable objects to the search engine.
     *
     * @param searchableObject - Searchable object to add to the configuration of the search engine
     */
    fun addSearchableObject(searchableObject: ISearchable) {

        searchConfiguration.addSearchableObject(searchableObject)
    }

    /**
     * Runs the search operation on the current searchable objects which were added to the search engine
     * using a search term
     *
     * @param searchString - term to search with
     */
    fun getSearchResults(searchString: String): ArrayList<SearchResult> {
        // Returns a new empty list when nothing has been added.
        if (searchConfiguration.getSearchableObjects().isEmpty()) {
            return ArrayList()
        }

        val searchStringTrimmed = searchString.trim()
        // Collapsing whitespace means split(" ") yields words with no empty entries.
        val searchStringFormatted = Regex("\\s+").replace(searchStringTrimmed, " ")

        val sortedHighConfidenceResults = sortedMapOf<Int, SortedMap<Float, ArrayList<SearchResult>>>()
        val sortedHighConfidenceNgramResults = sortedMapOf<Int, SortedMap<Float, ArrayList<SearchResult>>>()
        val sortedLowConfidenceResults = sortedMapOf<Int, SortedMap<Float, ArrayList<SearchResult>>>()
        val sortedLowConfidenceNgramResults = sortedMapOf<Int, SortedMap<Float, ArrayList<SearchResult>>>()

        val finalResults: ArrayList<SearchResult> = arrayListOf()

        for (searchableObject in searchConfiguration.getSearchableObjects()) {

            val filter = filterFunction
            if (filter != null && !filter(searchableObject)) {
                continue
            }

            //Highest confidence for this searchable object
            var topConfidence = 0f
            var topNgram = false
            var topMatchPrefix = false
            var topPrefixCount = 0
            var topMatch: SearchResult? = null

            // Go through each search term in the searchable object and do searches
            for (searchTerm in searchableObject.getSearchTerms()) {

                // Blank terms are skipped and never scored.
                if (StringUtils.isNullOrWhiteSpace(searchTerm)) {
                    continue
                }

                // Get the result of the original search term (not n-grams)
                var (
                    baseTermResultConfidence,
                    baseTermMatchFlag,
                    basePrefixAmount
                ) = calculateDistance(searchStringFormatted, searchTerm)

                // A search string with more words than the term yields no n-grams, so the whole term
                // is scored against the same thresholds used below.
                if (searchStringFormatted.split(" ").size > searchTerm.split(" ").size) {
                    val baseSearchTermMatched = searchStringFormatted.length > searchTerm.length
                    if ((baseTermResultConfidence > topConfidence) &&
                            (((baseTermResultConfidence > 0.7501f) && !baseSearchTermMatched && baseTermMatchFlag) ||
                                    ((baseTermResultConfidence > 0.8501f) && !baseSearchTermMatched && !baseTermMatchFlag) ||
                                    ((baseTermResultConfidence > 0.801f) && baseSearchTermMatched && baseTermMatchFlag) ||
                                    ((baseTermResultConfidence > 0.901f) && baseSearchTermMatched && !baseTermMatchFlag))) {

                        topPrefixCount = basePrefixAmount
                        topConfidence = baseTermResultConfidence
                        topMatch = SearchResult(searchableObject, baseTermResultConfidence, searchTerm, currentTermMatchFlags)
                        topNgram = baseSearchTermMatched
                        topMatchPrefix = baseTermMatchFlag
                    }
                }

                // Using sliding windows method, break up search term into generated sub search terms
                // in order to get a close match against provided search string.
                for (generatedSearchTerm in createNGramStrings(searchStringFormatted, searchTerm)) {

                    val searchStringWords = searchStringFormatted.split(" ")
                    val ngramEqualPrefix = generatedSearchTerm.split(" ")
                    val numWords = ngramEqualPrefix.size

                    val individualScores = ArrayList<Float>()
                    var subMatchedPrefixAmount = 0

                    var finalConfidenceScore: Float

                    // prefix is the first *word*
                    if (numWords == 1) {

                        val lowerIndex = calculateDistance(searchStringFormatted, generatedSearchTerm)
                        finalConfidenceScore = lowerIndex.resultConfidence
                        baseTermMatchFlag = lowerIndex.matchPrefix
                        subMatchedPrefixAmount = lowerIndex.prefixAmount
                    }
                    else
                    {
                        var subTermMatchFlags: BooleanArray = booleanArrayOf()

                        for (index in 0 until numWords)
                        {

                            val lowerIndex = calculateDistance(searchStringWords[index], ngramEqualPrefix[index])

                            // match flags of each word, separated by a flag for the space between words
                            subTermMatchFlags += currentTermMatchFlags
                            if (index != numWords - 1) {
                                subTermMatchFlags += true
                            }

                            individualScores.add(lowerIndex.resultConfidence)

                            // the first word decides the prefix match flag and prefix amount
                            if (index == 0) {
                                baseTermMatchFlag = lowerIndex.matchPrefix
                                subMatchedPrefixAmount = lowerIndex.prefixAmount
                            }
                        }

                        var avg = 0f
                        for (element in individualScores) {

                            avg += element
                        }
                        // numWords is at least 2 here, so the size is never zero.
                        finalConfidenceScore = avg / individualScores.size
                        currentTermMatchFlags = subTermMatchFlags
                    }

                    // True when the search string is longer than the n-gram. These matches must
                    // clear higher thresholds below and are listed after the others of the same
                    // prefix group.
                    val searchTermMatched = searchStringFormatted.length > generatedSearchTerm.length

                    // Required confidence: 0.7501 with first-character match, 0.8501 without;
                    // 0.801 and 0.901 when the search string is longer. Strictly greater keeps the
                    // first of equal scores.
                    if ((finalConfidenceScore > topConfidence) &&
                            (((finalConfidenceScore > 0.7501f) && !searchTermMatched && baseTermMatchFlag) ||
                                    ((finalConfidenceScore > 0.8501f) && !searchTermMatched && !baseTermMatchFlag) ||
                                    ((finalConfidenceScore > 0.801f) && searchTermMatched && baseTermMatchFlag) ||
                                    ((finalConfidenceScore > 0.901f) && searchTermMatched && !baseTermMatchFlag))) {

                        // Keep the highest scoring match for the object
                        topPrefixCount = subMatchedPrefixAmount
                        topConfidence = finalConfidenceScore
                        topMatch = SearchResult(searchableObject, finalConfidenceScore, generatedSearchTerm, currentTermMatchFlags)
                        topNgram = searchTermMatched
                        topMatchPrefix = baseTermMatchFlag
                    }
                }
            }

            // Objects with no match over the thresholds are left out of the results.
            topMatch?.let {

                if (topNgram) {

                    if (topMatchPrefix) {

                        addResultToMap(sortedHighConfidenceNgramResults, it, topPrefixCount)
                    } else {

                        addResultToMap(sortedLowConfidenceNgramResults, it, topPrefixCount)
                    }
                } else {

                    if (topMatchPrefix) {

                        addResultToMap(sortedHighConfidenceResults, it, topPrefixCount)
                    } else {

                        addResultToMap(sortedLowConfidenceResults, it, topPrefixCount)
                    }
                }
            }
        }

        // Output order: first-character matches, then the same from longer search strings, then
        // non-matches in the same two groups. Within each group, ascending prefix amount, then
        // ascending confidence.
        sortedHighConfidenceResults.keys.toList().forEach {
            val fl = sortedHighConfidenceResults.get(it)!!
            fl.keys.toList().forEach{
                val arr = fl.get(it)!!
                finalResults.addAll(arr)
            }
        }
        sortedHighConfidenceNgramResults.keys.toList().forEach {
            val fl = sortedHighConfidenceNgramResults.get(it)!!
            fl.keys.toList().forEach{
                val arr = fl.get(it)!!
                finalResults.addAll(arr)
            }
        }
        sortedLowConfidenceResults.keys.toList().forEach {
            val fl = sortedLowConfidenceResults.get(it)!!
            fl.keys.toList().forEach{
                val arr = fl.get(it)!!
                finalResults.addAll(arr)
            }
        }
        sortedLowConfidenceNgramResults.keys.toList().forEach {
            val fl = sortedLowConfidenceNgramResults.get(it)!!
            fl.keys.toList().forEach{
                val arr = fl.get(it)!!
                finalResults.addAll(arr)
            }
        }
        // Cleared so the next search starts without flags from this one.
        currentTermMatchFlags = booleanArrayOf()
        currentSearchTerm = ""

        return finalResults
    }

    /**
     * Used to set an optional filter function that the engine uses to apply to each individual object
     * when doing a search in order to determine if it should be searched.  This can be used to
     * customize selective searching of searchable objects gathered by the search provider
     *
     * @param filter - filter function to set for search engine
     */
    fun setFilterFunction(filter: ((ISearchable) -> Boolean)?){

        filterFunction = filter
    }

    constructor() : this(SearchConfiguration())
}
