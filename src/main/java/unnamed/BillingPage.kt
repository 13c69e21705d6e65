package unnamed

/**
 * The showcase's pages in order; pageIndex is the dot that PageIndicator lights for the three
 * plan pages.
 */
enum class BillingPage(val pageIndex: Int) {
    Initial(0),
    First(0),
    Second(1),
    Third(2),
    PayWall(2)
}
