package com.icabbi.core.data.model.fare

/** How a fare is quoted, as the backend names it. */
enum class FareType { ESTIMATE, FIXED_FARE, RANGE }
