package com.brivitra.patientengagement.core.utilities

//Guard function utilities
/**
 * Evaluates the provided statements in order and returns
 * false as soon as one of the statements is false
 * @return false if any statement is false, null otherwise
 */
fun guard(vararg statements: Boolean): Boolean? {
    statements.forEach {
        if (!it) return false
    }
    // Returns null rather than true when all statements pass, which includes an empty argument
    // list.
    return null
}
/**
 * Invokes the provided statements in order and returns
 * false as soon as one of the statements' return value is false
 * @return false if any statement returns false, null otherwise
 */
fun guard(vararg statements: () -> Boolean): Boolean? {
    statements.forEach {
        // Once one lambda returns false, the lambdas after it are never invoked.
        if (!it.invoke()) return false
    }
    return null
}
