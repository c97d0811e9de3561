package cydaria.gtkj.com;

public final class R {
	
  public static final class string {
    public static final int str_643 = 2131822717;
    public static final int str_644 = 2131822718;
    public static final int str_645 = 2131822719;
    public static final int str_646 = 2131822720;
    public static final int str_647 = 2131822721;
    public static final int str_648 = 2131822722;
    public static final int str_649 = 2131822723;
    public static final int str_65 = 2131822724;
    public static final int str_650 = 2131822725;
    public static final int str_651 = 2131822726;
    public static final int str_652 = 2131822727;
    public static final int str_653 = 2131822728;
    public static final int str_654 = 2131822729;
    public static final int str_655 = 2131822730;
    public static final int str_656 = 2131822731;
    public static final int str_657 = 2131822732;
    public static final int str_658 = 2131822733;
    public static final int str_659 = 2131822734;
    public static final int str_66 = 2131822735;
    public static final int str_660 = 2131822736;
    public static final int str_661 = 2131822737;
    public static final int str_662 = 2131822738;
    public static final int str_663 = 2131822739;
    public static final int str_664 = 2131822740;
    public static final int str_665 = 2131822741;
    public static final int str_666 = 2131822742;
    public static final int str_667 = 2131822743;
    public static final int str_668 = 2131822744;
    public static final int str_669 = 2131822745;
    public static final int str_67 = 2131822746;
    public static final int str_670 = 2131822747;
    public static final int str_671 = 2131822748;
    public static final int str_672 = 2131822749;
    public static final int str_673 = 2131822750;
    public static final int str_674 = 2131822751;
    public static final int str_675 = 2131822752;
    public static final int str_676 = 2131822753;
    public static final int str_677 = 2131822754;
    public static final int str_678 = 2131822755;
    public static final int str_679 = 2131822756;
    public static final int str_68 = 2131822757;
    public static final int str_680 = 2131822758;
    public static final int str_681 = 2131822759;
    public static final int str_682 = 2131822760;
    public static final int str_683 = 2131822761;
    public static final int str_684 = 2131822762;
    public static final int str_685 = 2131822763;
    public static final int str_686 = 2131822764;
    public static final int str_687 = 2131822765;
    public static final int str_688 = 2131822766;
    public static final int str_689 = 2131822767;
    public static final int str_69 = 2131822768;
    public static final int str_690 = 2131822769;
    public static final int str_691 = 2131822770;
    public static final int str_692 = 2131822771;
    public static final int str_693 = 2131822772;
    public static final int str_694 = 2131822773;
    public static final int str_695 = 2131822774;
    public static final int str_696 = 2131822775;
    public static final int str_697 = 2131822776;
    public static final int str_698 = 2131822777;
    public static final int str_699 = 2131822778;
    public static final int str_7 = 2131822779;
    public static final int str_70 = 2131822780;
    public static final int str_700 = 2131822781;
    public static final int str_701 = 2131822782;
    public static final int str_702 = 2131822783;
    public static final int str_703 = 2131822784;
    public static final int str_704 = 2131822785;
    public static final int str_705 = 2131822786;
    public static final int str_706 = 2131822787;
    public static final int str_707 = 2131822788;
    public static final int str_708 = 2131822789;
    public static final int str_709 = 2131822790;
    public static final int str_71 = 2131822791;
    public static final int str_710 = 2131822792;
    public static final int str_711 = 2131822793;
    public static final int str_712 = 2131822794;
    public static final int str_713 = 2131822795;
    public static final int str_714 = 2131822796;
    public static final int str_715 = 2131822797;
    public static final int str_716 = 2131822798;
    public static final int str_717 = 2131822799;
    public static final int str_718 = 2131822800;
    public static final int str_719 = 2131822801;
    public static final int str_72 = 2131822802;
    public static final int str_720 = 2131822803;
    public static final int str_721 = 2131822804;
    public static final int str_722 = 2131822805;
    public static final int str_723 = 2131822806;
    public static final int str_724 = 2131822807;
    public static final int str_725 = 2131822808;
    public static final int str_726 = 2131822809;
    public static final int str_727 = 2131822810;
    public static final int str_728 = 2131822811;
    public static final int str_729 = 2131822812;
    public static final int str_73 = 2131822813;
    public static final int str_730 = 2131822814;
    public static final int str_731 = 2131822815;
    public static final int str_732 = 2131822816;
    public static final int str_733 = 2131822817;
    public static final int str_734 = 2131822818;
    public static final int str_735 = 2131822819;
    public static final int str_736 = 2131822820;
    public static final int str_737 = 2131822821;
    public static final int str_738 = 2131822822;
    public static final int str_739 = 2131822823;
    public static final int str_74 = 2131822824;
    public static final int str_740 = 2131822825;
    public static final int str_741 = 2131822826;
    public static final int str_742 = 2131822827;
    public static final int str_743 = 2131822828;
    public static final int str_744 = 2131822829;
    public static final int str_745 = 2131822830;
    public static final int str_746 = 2131822831;
    public static final int str_747 = 2131822832;
    public static final int str_748 = 2131822833;
    public static final int str_749 = 2131822834;
    public static final int str_75 = 2131822835;
    public static final int str_750 = 2131822836;
    public static final int str_751 = 2131822837;
    public static final int str_752 = 2131822838;
    public static final int str_753 = 2131822839;
    public static final int str_754 = 2131822840;
    public static final int str_755 = 2131822841;
    public static final int str_756 = 2131822842;
    public static final int str_757 = 2131822843;
    public static final int str_758 = 2131822844;
    public static final int str_759 = 2131822845;
    public static final int str_76 = 2131822846;
    public static final int str_760 = 2131822847;
    public static final int str_761 = 2131822848;
    public static final int str_762 = 2131822849;
    public static final int str_763 = 2131822850;
    public static final int str_764 = 2131822851;
    public static final int str_765 = 2131822852;
    public static final int str_766 = 2131822853;
    public static final int str_767 = 2131822854;
    public static final int str_768 = 2131822855;
    public static final int str_769 = 2131822856;
    public static final int str_77 = 2131822857;
    public static final int str_770 = 2131822858;
    public static final int str_771 = 2131822859;
    public static final int str_772 = 2131822860;
    public static final int str_773 = 2131822861;
    public static final int str_774 = 2131822862;
    public static final int str_775 = 2131822863;
    public static final int str_776 = 2131822864;
    public static final int str_777 = 2131822865;
    public static final int str_778 = 2131822866;
    public static final int str_779 = 2131822867;
    public static final int str_78 = 2131822868;
    public static final int str_780 = 2131822869;
    public static final int str_781 = 2131822870;
    public static final int str_782 = 2131822871;
    public static final int str_783 = 2131822872;
    public static final int str_784 = 2131822873;
    public static final int str_785 = 2131822874;
    public static final int str_786 = 2131822875;
    public static final int str_787 = 2131822876;
    public static final int str_788 = 2131822877;
    public static final int str_789 = 2131822878;
    public static final int str_79 = 2131822879;
    public static final int str_790 = 2131822880;
    public static final int str_791 = 2131822881;
    public static final int str_792 = 2131822882;
    public static final int str_793 = 2131822883;
    public static final int str_794 = 2131822884;
    public static final int str_795 = 2131822885;
    public static final int str_796 = 2131822886;
    public static final int str_797 = 2131822887;
    public static final int str_798 = 2131822888;
    public static final int str_799 = 2131822889;
    public static final int str_8 = 2131822890;
    public static final int str_80 = 2131822891;
    public static final int str_800 = 2131822892;
    public static final int str_801 = 2131822893;
    public static final int str_802 = 2131822894;
    public static final int str_803 = 2131822895;
    public static final int str_804 = 2131822896;
    public static final int str_805 = 2131822897;
    public static final int str_806 = 2131822898;
    public static final int str_807 = 2131822899;
    public static final int str_808 = 2131822900;
    public static final int str_809 = 2131822901;
    public static final int str_81 = 2131822902;
    public static final int str_810 = 2131822903;
    public static final int str_811 = 2131822904;
    public static final int str_812 = 2131822905;
    public static final int str_813 = 2131822906;
    public static final int str_814 = 2131822907;
    public static final int str_815 = 2131822908;
    public static final int str_816 = 2131822909;
    public static final int str_817 = 2131822910;
    public static final int str_818 = 2131822911;
    public static final int str_819 = 2131822912;
    public static final int str_82 = 2131822913;
    public static final int str_820 = 2131822914;
    public static final int str_821 = 2131822915;
    public static final int str_822 = 2131822916;
    public static final int str_823 = 2131822917;
    public static final int str_824 = 2131822918;
    public static final int str_825 = 2131822919;
    public static final int str_826 = 2131822920;
    public static final int str_827 = 2131822921;
    public static final int str_828 = 2131822922;
    public static final int str_829 = 2131822923;
    public static final int str_83 = 2131822924;
    public static final int str_830 = 2131822925;
    public static final int str_831 = 2131822926;
    public static final int str_832 = 2131822927;
    public static final int str_833 = 2131822928;
    public static final int str_834 = 2131822929;
    public static final int str_835 = 2131822930;
    public static final int str_836 = 2131822931;
    public static final int str_837 = 2131822932;
    public static final int str_838 = 2131822933;
    public static final int str_839 = 2131822934;
    public static final int str_84 = 2131822935;
    public static final int str_840 = 2131822936;
    public static final int str_841 = 2131822937;
    public static final int str_842 = 2131822938;
    public static final int str_843 = 2131822939;
    public static final int str_844 = 2131822940;
    public static final int str_845 = 2131822941;
    public static final int str_846 = 2131822942;
    public static final int str_847 = 2131822943;
    public static final int str_848 = 2131822944;
    public static final int str_849 = 2131822945;
    public static final int str_85 = 2131822946;
    public static final int str_850 = 2131822947;
    public static final int str_851 = 2131822948;
    public static final int str_852 = 2131822949;
    public static final int str_853 = 2131822950;
    public static final int str_854 = 2131822951;
    public static final int str_855 = 2131822952;
    public static final int str_856 = 2131822953;
    public static final int str_857 = 2131822954;
    public static final int str_858 = 2131822955;
    public static final int str_859 = 2131822956;
    public static final int str_86 = 2131822957;
    public static final int str_860 = 2131822958;
    public static final int str_861 = 2131822959;
    public static final int str_862 = 2131822960;
    public static final int str_863 = 2131822961;
    public static final int str_864 = 2131822962;
    public static final int str_865 = 2131822963;
    public static final int str_866 = 2131822964;
    public static final int str_867 = 2131822965;
    public static final int str_868 = 2131822966;
    public static final int str_869 = 2131822967;
    public static final int str_87 = 2131822968;
    public static final int str_870 = 2131822969;
    public static final int str_871 = 2131822970;
    public static final int str_872 = 2131822971;
    public static final int str_873 = 2131822972;
    public static final int str_874 = 2131822973;
    public static final int str_875 = 2131822974;
    public static final int str_876 = 2131822975;
    public static final int str_877 = 2131822976;
    public static final int str_878 = 2131822977;
    public static final int str_879 = 2131822978;
    public static final int str_88 = 2131822979;
    public static final int str_880 = 2131822980;
    public static final int str_881 = 2131822981;
    public static final int str_882 = 2131822982;
    public static final int str_883 = 2131822983;
    public static final int str_884 = 2131822984;
    public static final int str_885 = 2131822985;
    public static final int str_886 = 2131822986;
    public static final int str_887 = 2131822987;
    public static final int str_888 = 2131822988;
    public static final int str_889 = 2131822989;
    public static final int str_89 = 2131822990;
    public static final int str_890 = 2131822991;
    public static final int str_891 = 2131822992;
    public static final int str_892 = 2131822993;
    public static final int str_893 = 2131822994;
    public static final int str_894 = 2131822995;
    public static final int str_895 = 2131822996;
    public static final int str_896 = 2131822997;
    public static final int str_897 = 2131822998;
    public static final int str_898 = 2131822999;
    public static final int str_899 = 2131823000;
    public static final int str_9 = 2131823001;
    public static final int str_90 = 2131823002;
    public static final int str_900 = 2131823003;
    public static final int str_901 = 2131823004;
    public static final int str_902 = 2131823005;
    public static final int str_903 = 2131823006;
    public static final int str_904 = 2131823007;
    public static final int str_905 = 2131823008;
    public static final int str_906 = 2131823009;
    public static final int str_907 = 2131823010;
    public static final int str_908 = 2131823011;
    public static final int str_909 = 2131823012;
    public static final int str_91 = 2131823013;
    public static final int str_910 = 2131823014;
    public static final int str_911 = 2131823015;
    public static final int str_912 = 2131823016;
    public static final int str_913 = 2131823017;
    public static final int str_914 = 2131823018;
    public static final int str_915 = 2131823019;
    public static final int str_916 = 2131823020;
    public static final int str_917 = 2131823021;
    public static final int str_918 = 2131823022;
    public static final int str_919 = 2131823023;
    public static final int str_92 = 2131823024;
    public static final int str_920 = 2131823025;
    public static final int str_921 = 2131823026;
    public static final int str_922 = 2131823027;
    public static final int str_923 = 2131823028;
    public static final int str_924 = 2131823029;
    public static final int str_925 = 2131823030;
    public static final int str_926 = 2131823031;
    public static final int str_927 = 2131823032;
    public static final int str_928 = 2131823033;
    public static final int str_929 = 2131823034;
    public static final int str_93 = 2131823035;
    public static final int str_930 = 2131823036;
    public static final int str_931 = 2131823037;
    public static final int str_932 = 2131823038;
    public static final int str_933 = 2131823039;
    public static final int str_934 = 2131823040;
    public static final int str_935 = 2131823041;
    public static final int str_936 = 2131823042;
    public static final int str_937 = 2131823043;
    public static final int str_938 = 2131823044;
    public static final int str_939 = 2131823045;
    public static final int str_94 = 2131823046;
    public static final int str_940 = 2131823047;
    public static final int str_941 = 2131823048;
    public static final int str_942 = 2131823049;
    public static final int str_943 = 2131823050;
    public static final int str_944 = 2131823051;
    public static final int str_945 = 2131823052;
    public static final int str_946 = 2131823053;
    public static final int str_947 = 2131823054;
    public static final int str_948 = 2131823055;
    public static final int str_949 = 2131823056;
    public static final int str_95 = 2131823057;
    public static final int str_950 = 2131823058;
    public static final int str_951 = 2131823059;
    public static final int str_952 = 2131823060;
    public static final int str_953 = 2131823061;
    public static final int str_954 = 2131823062;
    public static final int str_955 = 2131823063;
    public static final int str_956 = 2131823064;
    public static final int str_957 = 2131823065;
    public static final int str_958 = 2131823066;
    public static final int str_959 = 2131823067;
    public static final int str_96 = 2131823068;
    public static final int str_960 = 2131823069;
    public static final int str_961 = 2131823070;
    public static final int str_962 = 2131823071;
    public static final int str_963 = 2131823072;
    public static final int str_964 = 2131823073;
    public static final int str_965 = 2131823074;
    public static final int str_966 = 2131823075;
    public static final int str_967 = 2131823076;
    public static final int str_968 = 2131823077;
    public static final int str_969 = 2131823078;
    public static final int str_97 = 2131823079;
    public static final int str_970 = 2131823080;
    public static final int str_971 = 2131823081;
    public static final int str_972 = 2131823082;
    public static final int str_973 = 2131823083;
    public static final int str_974 = 2131823084;
    public static final int str_975 = 2131823085;
    public static final int str_976 = 2131823086;
    public static final int str_977 = 2131823087;
    public static final int str_978 = 2131823088;
    public static final int str_979 = 2131823089;
    public static final int str_98 = 2131823090;
    public static final int str_980 = 2131823091;
    public static final int str_981 = 2131823092;
    public static final int str_982 = 2131823093;
    public static final int str_983 = 2131823094;
    public static final int str_984 = 2131823095;
    public static final int str_985 = 2131823096;
    public static final int str_986 = 2131823097;
    public static final int str_987 = 2131823098;
    public static final int str_988 = 2131823099;
    public static final int str_989 = 2131823100;
    public static final int str_99 = 2131823101;
    public static final int str_990 = 2131823102;
    public static final int str_991 = 2131823103;
    public static final int str_992 = 2131823104;
    public static final int str_993 = 2131823105;
    public static final int str_994 = 2131823106;
    public static final int str_995 = 2131823107;
    public static final int str_996 = 2131823108;
    public static final int str_997 = 2131823109;
    public static final int str_998 = 2131823110;
    public static final int str_999 = 2131823111;
    public static final int str_dialog_time_short = 2131823112;
    public static final int str_dialog_want_cancel = 2131823113;
    public static final int str_dialog_want_send = 2131823114;
    public static final int str_recoder_normal = 2131823115;
    public static final int str_recorder_recording = 2131823116;
    public static final int str_recorder_want_cancel = 2131823117;
    public static final int switch_msg = 2131823118;
    public static final int title_dashboard = 2131823122;
    public static final int title_home = 2131823123;
    public static final int title_plan = 2131823124;
    public static final int title_setting = 2131823125;
    public static final int title_sparepart = 2131823126;
    
    private string() {}
    
  }
  
  public static final class style {
    
	
    public static final int AppTheme = 2131886103;
    public static final int BlackTheme = 2131886385;
    public static final int BottomDialog = 2131886386;
    public static final int BottomDialog1 = 2131886387;
    public static final int Btn_Submit = 2131886388;
    public static final int CurtainDialogWindowAnim = 2131886396;
    public static final int CurtainTransparentDialog = 2131886397;
    public static final int DateTextAppearance = 2131886398;
    public static final int DialogAnimation = 2131886399;
    public static final int Editer_filter = 2131886408;
    public static final int HeaderTextAppearance = 2131886413;
    public static final int ImageDialogAnimation = 2131886418;
    
    public static final int Image_Must = 2131886422;
    public static final int Image_Repair_Add = 2131886423;
    public static final int Linear_Repair_Add = 2131886424;
    public static final int Linear_dashboard = 2131886425;
    public static final int Linear_filter = 2131886426;
    public static final int Linear_home = 2131886427;
    public static final int MyBaseTheme = 2131886454;
    public static final int MyRatingBar = 2131886455;
    public static final int PopWindowAnimation = 2131886478;
    
    public static final int StartTheme = 2131886609;
    public static final int TabLayoutTextStyle = 2131886610;
    public static final int TabTextAppearance = 2131886611;
    public static final int TextView_filter = 2131886743;
    public static final int TextView_filter_new = 2131886744;
    public static final int Text_About_Title = 2131886745;
    public static final int Text_Repair_Add_Content = 2131886746;
    public static final int Text_Repair_Add_EditText = 2131886747;
    public static final int Text_Repair_Add_Title = 2131886748;
    public static final int Theme_AudioDialog = 2131886968;
    public static final int TransparentDialog = 2131886971;
    public static final int View_full = 2131886972;
    public static final int View_line = 2131886973;
    public static final int WeekDayTextAppearance = 2131886974;
    
    private style() {}
    
  }
  
  public static final class styleable {
    
    public static final int CircleImageView_border_color = 0;
    public static final int CircleImageView_border_overlay = 1;
    public static final int CircleImageView_border_width = 2;
    
    public static final int CusSearchBar_cus_hint_text = 0;
    public static final int CusSearchBar_cus_history_type = 1;
    public static final int CusSearchBar_cus_order = 2;
    
    public static final int MyRadioButton_drawableBottom = 0;
    public static final int MyRadioButton_drawableLeft = 1;
    public static final int MyRadioButton_drawableRight = 2;
    public static final int MyRadioButton_drawableSize = 3;
    public static final int MyRadioButton_drawableTop = 4;
    
    
    public static final int TabLayout_tabBackground = 0;
    public static final int TabLayout_tabContentStart = 1;
    public static final int TabLayout_tabGravity = 2;
    public static final int TabLayout_tabIconTint = 3;
    public static final int TabLayout_tabIconTintMode = 4;
    public static final int TabLayout_tabIndicator = 5;
    public static final int TabLayout_tabIndicatorAnimationDuration = 6;
    public static final int TabLayout_tabIndicatorAnimationMode = 7;
    public static final int TabLayout_tabIndicatorColor = 8;
    public static final int TabLayout_tabIndicatorFullWidth = 9;
    public static final int TabLayout_tabIndicatorGravity = 10;
    public static final int TabLayout_tabIndicatorHeight = 11;
    public static final int TabLayout_tabIndicatorWidth = 12;
    public static final int TabLayout_tabInlineLabel = 13;
    public static final int TabLayout_tabMaxWidth = 14;
    public static final int TabLayout_tabMinWidth = 15;
    public static final int TabLayout_tabMode = 16;
    public static final int TabLayout_tabPadding = 17;
    public static final int TabLayout_tabPaddingBottom = 18;
    public static final int TabLayout_tabPaddingEnd = 19;
    public static final int TabLayout_tabPaddingStart = 20;
    public static final int TabLayout_tabPaddingTop = 21;
    public static final int TabLayout_tabPageNumber = 22;
    public static final int TabLayout_tabRippleColor = 23;
    public static final int TabLayout_tabSelectedTextAppearance = 24;
    public static final int TabLayout_tabSelectedTextColor = 25;
    public static final int TabLayout_tabTextAppearance = 26;
    public static final int TabLayout_tabTextColor = 27;
    public static final int TabLayout_tabUnboundedRipple = 28;
    public static final int scan_shadowColor = 0;
    
    public static final int ZFloatActionLayout_ZFloatActionLayout_adsorbMode = 0;
    public static final int ZFloatActionLayout_ZFloatActionLayout_adsorbXMargin = 1;
    public static final int ZFloatActionLayout_ZFloatActionLayout_adsorbYMargin = 2;
    public static final int ZFloatActionLayout_ZFloatActionLayout_displayDuration = 3;
    public static final int ZFloatActionLayout_ZFloatActionLayout_displayStep = 4;
    public static final int ZFloatActionLayout_ZFloatActionLayout_isHalfHidden = 5;
    public static final int[] CircleImageView = {
        0x7f030096,
        0x7f030097,
        0x7f030098
    };
    public static final int[] CusSearchBar = {
        0x7f0301c4,
        0x7f0301c5,
        0x7f0301c6
    };
    public static final int[] MyRadioButton = {
            0x7f0301ee,
            0x7f0301f1,
            0x7f0301f3,
            0x7f0301f5,
            0x7f0301f9
    };
    public static final int[] TabLayout = {
            0x7f030648,
            0x7f030649,
            0x7f03064a,
            0x7f03064b,
            0x7f03064c,
            0x7f03064d,
            0x7f03064e,
            0x7f03064f,
            0x7f030650,
            0x7f030651,
            0x7f030652,
            0x7f030653,
            0x7f030654,
            0x7f030655,
            0x7f030656,
            0x7f030657,
            0x7f030658,
            0x7f030659,
            0x7f03065a,
            0x7f03065b,
            0x7f03065c,
            0x7f03065d,
            0x7f03065e,
            0x7f03065f,
            0x7f030661,
            0x7f030662,
            0x7f030664,
            0x7f030665,
            0x7f030666
    };
    public static final int[] ZFloatActionLayout = {
        0x7f03000e,
        0x7f03000f,
        0x7f030010,
        0x7f030011,
        0x7f030012,
        0x7f030013
    };
    public static final int[] scan = {
        0x7f03059a
    };
    private styleable() {}
    
  }
  
  public static final class xml {
    public static final int file_paths_public = 2132017152;
    public static final int filepaths = 2132017153;
    public static final int xg_network_security_config = 2132017156;
    private xml() {}
  }
}
