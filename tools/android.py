#!/usr/bin/env python3
"""The Android part of the build, for which Maven has no plugin (run by exec-maven-plugin).

1. Unpacks the classes of every AAR in target/aar into target/classes, so that both compilers and
   the tests see them.
2. Rewrites each AAR's res/ (written for aapt2) into a form that Debian's aapt v1 accepts, and
   links it with src/main/res into target/resources.ap_ and the app's R class; each library
   package gets an R class with the symbols of its R.txt.
3. Tells Robolectric where the resources and the manifest are (test_config.properties).

Usage: android.py APP_PACKAGE FRAMEWORK_RES_APK (from the project's base folder).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE, FRAMEWORK = sys.argv[1], sys.argv[2]
BASE = os.getcwd()
TARGET = os.path.join(BASE, 'target')
AAR_RES = os.path.join(TARGET, 'aar-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+):', dump))


def api_level(folder):
    levels = [int(m) for m in re.findall(r'-v(\d+)(?=-|$)', folder)]
    return max(levels) if levels else 0


def rewrite_values(text, attrs):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="android:(\w+)"', tag)
        if not name:
            return tag
        if name.group(1) not in attrs:
            return ''
        return re.sub(r'\s+format="[^"]*"', '', tag)
    text = re.sub(r'<attr\b[^>]*?/>', attr, text)

    def styleable(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="(android:\w+)"\s*/>', once, m.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def unpack_aars():
    """Unpacks classes and resources; returns the res folders and each package's R.txt."""
    attrs = framework_attrs()
    aars = sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar')))
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(AAR_RES, ignore_errors=True)
    macros = {}
    res_dirs, packages = [], {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for member in jar.namelist():
                            if not member.startswith('META-INF/') and not member.endswith('/'):
                                jar.extract(member, classes)
                elif entry.startswith('res/') and not entry.endswith('/'):
                    folder = entry.split('/')[1]
                    if api_level(folder) >= 30:
                        continue
                    path = os.path.join(AAR_RES, name, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        text = data.decode('utf-8')
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                            macros[m.group(1)] = m.group(2)
                        if folder.startswith('values'):
                            text = rewrite_values(text, attrs)
                        elif folder.startswith('layout'):
                            text = text.replace('"@id/', '"@+id/')
                        data = text.encode('utf-8')
                    with open(path, 'wb') as f:
                        f.write(data)
            if os.path.isdir(os.path.join(AAR_RES, name, 'res')):
                res_dirs.append(os.path.join(AAR_RES, name, 'res'))
            if 'R.txt' in z.namelist() and z.read('R.txt').strip():
                manifest = z.read('AndroidManifest.xml').decode('utf-8')
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                packages[package] = packages.get(package, '') + z.read('R.txt').decode('utf-8')
    for folder in res_dirs:
        for path in glob.glob(os.path.join(folder, '*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if '@macro/' in text:
                text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)
    packages.pop(APP_PACKAGE, None)
    return res_dirs, packages


def link_resources(res_dirs, packages):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_')]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    for folder in [os.path.join(BASE, 'src', 'main', 'res')] + res_dirs:
        command += ['-S', folder]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode:
        sys.exit('aapt failed:\n' + result.stderr)
    app_r = os.path.join(GEN, *APP_PACKAGE.split('.'), 'R.java')
    with open(app_r, encoding='utf-8') as f:
        text = f.read()
    fields = {}
    for block in text.split('public static final class ')[1:]:
        kind = block.split(' ', 1)[0]
        for m in re.finditer(r'public static final int(\[\])? (\w+)\s*=\s*([^;]+);', block):
            fields[kind, m.group(2)] = m.group(0)
    # androidx.core reads R.styleable.ColorStateListItem_android_lStar, an attribute that the
    # framework of aapt v1 lacks; it gets the index of ColorStateListItem_lStar.
    lstar = fields.get(('styleable', 'ColorStateListItem_lStar'))
    if lstar:
        fields['styleable', 'ColorStateListItem_android_lStar'] = lstar.replace('_lStar', '_android_lStar')
    for package, symbols in packages.items():
        classes = {}
        for line in symbols.splitlines():
            parts = line.split()
            if len(parts) >= 3 and (parts[1], parts[2]) in fields:
                classes.setdefault(parts[1], []).append(fields[parts[1], parts[2]])
        body = ''.join('    public static final class %s {\n        %s\n    }\n' % (kind, '\n        '.join(lines))
                       for kind, lines in sorted(classes.items()))
        folder = os.path.join(GEN, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def robolectric_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(BASE, 'src', 'main', 'assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


link_resources(*unpack_aars())
robolectric_config()
