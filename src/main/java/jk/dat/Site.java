package jk.dat;

// 站点
public class Site {

}
