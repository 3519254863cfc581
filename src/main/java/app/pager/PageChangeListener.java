package app.pager;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset);

    void onPageReset();

    void onPageSelected(int index);

    void onPageScrollStateChanged(int state);

}
